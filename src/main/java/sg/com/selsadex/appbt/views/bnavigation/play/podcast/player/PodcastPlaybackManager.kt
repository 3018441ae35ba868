/*
 * Drives podcast playback for the UI by keeping the loaded playlist, its type, an index and the
 * current UI state. Entries with a URL go to PodcastService as UI models. Entries without one are
 * turned into a cached audio file by the text-to-speech engine, and failures are posted to that
 * engine's state as ErrorStatus. Forward, rewind, speed changes and play (when not reloading)
 * reuse the shared intent in PodcastIntentHolder, change its action and extras, and start the
 * service with it; they do nothing until that holder has an intent. Position and speed are read
 * straight from the player the same holder keeps.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import android.speech.tts.TextToSpeech
import com.google.android.exoplayer2.Player
import java.io.File
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import logging.Logger
import mapper.toPodcastUiModel
import playback.ErrorStatus
import podcast.actions.PodcastDataStore
import podcastintent.PodcastIntentHolder
import sg.com.selsadex.appbt.views.podcast.PodcastEndedState
import sg.com.selsadex.appbt.views.podcast.PodcastIdleState
import sg.com.selsadex.appbt.views.podcast.PodcastPausedState
import sg.com.selsadex.appbt.views.podcast.PodcastPlaybackEvent
import sg.com.selsadex.appbt.views.podcast.PodcastPlayingState
import sg.com.selsadex.appbt.views.podcast.PodcastStopEvent
import sg.com.selsadex.appbt.views.podcast.PodcastUiState
import sg.com.selsadex.platformdata.models.cards.PodcastData
import sg.com.selsadex.podcast.PodcastService
import sg.com.selsadex.podcast.data.model.PodcastType
import sg.com.selsadex.texttospeech.TextToSpeechService
import sg.com.selsadex.texttospeech.internal.exceptions.TTSPodcastGeneralException

public class PodcastPlaybackManager(
    podcastDataStore: PodcastDataStore,
    podcastService: PodcastService,
    textToSpeech: TextToSpeechService
) {

    val dataStore: PodcastDataStore

    val podcastService: PodcastService

    val textToSpeech: TextToSpeechService

    /**
     * Starts as PodcastIdleState and decides whether release pauses, whether play reloads, and
     * whether setCurrentPodcast loads a new podcast.
     */
    var uiState: PodcastUiState

    var playbackState: PodcastPlaybackEvent

    /**
     * Set by loadPlaylist; play loads it again once playback has ended.
     */
    var playlist: List<PodcastData>

    var podcastType: PodcastType

    /**
     * Stays -1 until a TTS playlist is loaded, then becomes the first entry's position minus one,
     * so position 1 gives index 0.
     */
    var currentIndex: Int

    init {
        this.dataStore = podcastDataStore
        this.podcastService = podcastService
        this.textToSpeech = textToSpeech
        this.uiState = PodcastIdleState
        this.playbackState = PodcastStopEvent
        this.playlist = emptyList()
        this.podcastType = PodcastType.DEFAULT
        this.currentIndex = -1
    }

    /**
     * Asks the service to skip ahead 10,000 ms through the shared intent. Android throws
     * IllegalStateException from startService when the app may not start a service, such as from
     * the background; it is logged, not rethrown.
     */
    public fun forward() {
        val controller = this.podcastService.playerController
        val context = controller.context
        val intent = PodcastIntentHolder.intent
        if (intent != null) {
            intent.action = "sg.com.selsadex.podcastmodule.FORWARD_PODCAST"
            intent.putExtra("sg.com.selsadex.podcastmodule.FORWARD_MILLIS", 10000L)
            try {
                context.startService(intent)
            } catch (e: IllegalStateException) {
                Logger.error(e)
            }
            // The intent is changed in place, so the action and extra set here stay on it for
            // later commands.
            PodcastIntentHolder.intent = intent
        }
    }

    public fun getPlaybackPosition(): Duration? {
        this.podcastService.playerController
        val player: Player? = PodcastIntentHolder.player?.exoPlayer
        // The player reports milliseconds, so 90,000 becomes a 90-second Duration; the result is
        // null while no player is held.
        return player?.currentPosition?.toDuration(DurationUnit.MILLISECONDS)
    }

    /**
     * Searches the data store's podcasts, not the loaded playlist, by equality, and gives -1 when
     * there is no match.
     */
    public fun indexOfPodcast(data: PodcastData): Int {
        return this.dataStore.podcasts.toMutableList().indexOf(data)
    }

    public fun release() {
        // Pauses only while the UI shows playing; in any other state it does nothing.
        if (this.uiState is PodcastPlayingState) {
            this.podcastService.pausePodcast()
        }
    }

    public fun loadPlaylist(list: List<PodcastData>) {
        this.playlist = list
        // Throws NoSuchElementException on an empty list; the first entry alone decides the type
        // and the loading path for the whole list.
        val data = list.first()
        this.podcastType = PodcastType.fromValue(data.podcastType)
        if (this.podcastType == PodcastType.TTS) {
            this.currentIndex = data.position - 1
            val players = this.dataStore.players
            if (players.isNotEmpty()) {
                // The first entry's isFirst and isLast flags are set by comparing its id with the
                // first and last held players; with no players the flags stay unchanged.
                data.isFirst = players.first().podcastId == data.podcastId
                data.isLast = players.last().podcastId == data.podcastId
            }
        }
        // A non-empty URL means streamed audio; an empty one means the text content is synthesized
        // instead.
        if (data.url.length > 0) {
            this.podcastService.loadPodcasts(list.map { it.toPodcastUiModel() })
        } else {
            val ttsContent = data.ttsContent
            val podcastId = data.podcastId
            val tts = this.textToSpeech
            val localeError = tts.checkLocaleSupport()
            val synthesizeStatus = tts.state
            if (localeError != null) {
                synthesizeStatus.postValue(ErrorStatus(localeError))
            } else {
                val externalCacheDir = tts.context.externalCacheDir
                if (externalCacheDir != null) {
                    // The file is named after the podcast id, so synthesizing the same podcast
                    // again overwrites its earlier file.
                    val file = File(externalCacheDir.absolutePath, podcastId)
                    // The listener gets the same id that is passed to synthesizeToFile, so its
                    // callbacks match this request.
                    tts.progressListener.utteranceId = podcastId
                    // synthesizeToFile only queues the work; SUCCESS means it was queued, and the
                    // file is written later.
                    if (tts.tts.synthesizeToFile(ttsContent, null, file, podcastId) != TextToSpeech.SUCCESS) {
                        synthesizeStatus.postValue(ErrorStatus(TTSPodcastGeneralException("TTS failed when synthesize")))
                    }
                }
            }
        }
    }

    public fun setCurrentPodcast(data: PodcastData) {
        val state = this.uiState
        if (state is PodcastPausedState) {
            // Choosing the podcast already paused or playing does nothing; any other podcast
            // replaces the playlist with just that one.
            if (state.podcast != data) {
                this.loadPlaylist(listOf(data))
            }
        } else if (state is PodcastPlayingState) {
            if (state.podcast != data) {
                this.loadPlaylist(listOf(data))
            }
        } else {
            this.loadPlaylist(listOf(data))
        }
    }

    /** Pauses the podcast service's player. */
    public fun pause() {
        this.podcastService.pausePodcast()
    }

    public fun play() {
        val service = this.podcastService
        // After playback ends, the whole playlist is handed to the service again instead of
        // sending a play command.
        if (this.playlist.isNotEmpty() && this.uiState is PodcastEndedState) {
            service.loadPodcasts(this.playlist.map { it.toPodcastUiModel() })
            return
        }
        val controller = service.playerController
        val context = controller.context
        val intent = PodcastIntentHolder.intent
        if (intent != null) {
            intent.action = "sg.com.selsadex.podcastmodule.PLAY_PODCAST"
            try {
                context.startService(intent)
            } catch (e: IllegalStateException) {
                Logger.error(e)
            }
            PodcastIntentHolder.intent = intent
        }
    }

    /**
     * The mirror of forward: asks the service to go back 10,000 ms, with the same logging of a
     * refused start.
     */
    public fun rewind() {
        val controller = this.podcastService.playerController
        val context = controller.context
        val intent = PodcastIntentHolder.intent
        if (intent != null) {
            intent.action = "sg.com.selsadex.podcastmodule.REWIND_PODCAST"
            intent.putExtra("sg.com.selsadex.podcastmodule.REWIND_MILLIS", 10000L)
            try {
                context.startService(intent)
            } catch (e: IllegalStateException) {
                Logger.error(e)
            }
            PodcastIntentHolder.intent = intent
        }
    }

    /** The speed the podcast plays at, 1.0 while no player is held. */
    public fun currentSpeed(): Float = PodcastIntentHolder.player?.exoPlayer?.playbackParameters?.speed ?: 1.0f

    public fun setPlaybackSpeed(speed: Float) {
        Logger.info("setPlaybackSpeed :: provided playback speed to " + speed)
        // Clamps to the slider's range, so 2.5 becomes 2.0 and 0.3 becomes 0.5; values already
        // inside pass unchanged.
        val correctedSpeed = speed.coerceAtLeast(0.5f).coerceAtMost(2.0f)
        Logger.info("setPlaybackSpeed :: correctedSpeed playback speed to " + correctedSpeed)
        val controller = this.podcastService.playerController
        val context = controller.context
        val intent = PodcastIntentHolder.intent
        if (intent != null) {
            intent.action = "sg.com.selsadex.podcastmodule.SET_PLAYBACK_SPEED"
            intent.putExtra("sg.com.selsadex.podcastmodule.PLAYBACK_SPEED", correctedSpeed)
            try {
                context.startService(intent)
            } catch (e: IllegalStateException) {
                Logger.error(e)
            }
            PodcastIntentHolder.intent = intent
        }
    }
}
