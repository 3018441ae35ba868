package sg.com.selsadex.appbt.views.bnavigation.play.playlist

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.playback.PlaybackManager
import ec.PodcastAddListener
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import podcast.actions.PodcastActions
import podcast.actions.PodcastClickListener
import podcast.actions.PodcastDataStore
import podcast.actions.PodcastMessageProvider
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlaybackManager
import sg.com.selsadex.platformdata.models.cards.PodcastData
import sg.com.selsadex.podcast.PodcastService
import sg.com.selsadex.podcast.data.model.PodcastType
import sg.com.selsadex.texttospeech.TextToSpeechService
import podcast.PodcastData as StoredPodcast

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlaylistViewModelTest {
    private class IdlePodcastService(context: Context) : PodcastService {
        override val playerController = PlaybackManager(context)
        override fun pausePodcast() {}
        override fun loadPodcasts(data: List<StoredPodcast>) {}
        override fun addPodcast(data: StoredPodcast, podcastType: PodcastType, addListener: PodcastAddListener) {}
    }

    @Test
    fun theScreenSeesEachListingItLoadsAndOnlyTheQueueHoldsThePodcast() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val store = PodcastDataStore()
        val queued = PodcastData(podcastId = "p1", title = "Morning briefing", podcastType = PodcastType.QUEUED.value)
        store.queuedPodcasts += queued
        val service = IdlePodcastService(context)
        val viewModel = PlaylistViewModel(
            store,
            PodcastActions(store, service, PodcastClickListener {}, object : PodcastMessageProvider {}),
            PodcastPlaybackManager(store, service, TextToSpeechService(context, Locale.ENGLISH)),
        )
        // As BasePlaylistFragment wires it: each loaded listing asks for every listing to be checked again.
        viewModel.eventSink = { if (it is PlaylistEvents.CheckAll) viewModel.onCheckAll() }

        viewModel.updateList(PodcastType.QUEUED)
        assertEquals(mapOf(PodcastType.QUEUED to listOf(queued)), viewModel.eventState.value.playlists)

        viewModel.updateList(PodcastType.DOWNLOADED)
        viewModel.updateList(PodcastType.RECENT_PLAY)
        assertEquals(
            mapOf(PodcastType.QUEUED to listOf(queued), PodcastType.DOWNLOADED to emptyList(), PodcastType.RECENT_PLAY to emptyList<Any>()),
            viewModel.eventState.value.playlists,
        )
    }
}
