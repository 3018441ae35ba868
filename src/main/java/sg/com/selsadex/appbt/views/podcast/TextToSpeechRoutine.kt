package sg.com.selsadex.appbt.views.podcast

import androidx.lifecycle.asFlow
import java.io.File
import mapper.toPodcastUiModel
import playback.Finish
import playback.StartStatus
import sg.com.selsadex.texttospeech.TextToSpeechService

/**
 * Follows the text-to-speech engine for the podcast view model until its scope ends: while it
 * synthesizes, the player shows loading; once the current text-to-speech item's audio file is
 * written (where PodcastPlaybackManager.loadPlaylist asked for it), the podcast service plays that
 * file. A failure or stop ends loading.
 */
suspend fun TextToSpeechService.setupTextToSpeechRoutine(viewModel: PodcastVM) {
    state.asFlow().collect { status ->
        when (status) {
            is StartStatus -> viewModel.isLoading.value = true
            is Finish -> {
                viewModel.isLoading.value = false
                val player = viewModel.getPlayer()
                val item = player.playlist.firstOrNull() ?: return@collect
                val cacheDir = context.externalCacheDir ?: return@collect
                val file = File(cacheDir.absolutePath, item.podcastId)
                player.podcastService.loadPodcasts(listOf(item.toPodcastUiModel().copy(filePath = file.absolutePath)))
            }
            else -> viewModel.isLoading.value = false
        }
    }
}
