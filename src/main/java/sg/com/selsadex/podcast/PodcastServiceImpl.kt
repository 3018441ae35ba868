/*
 * Drives a separate podcast playback service through one shared intent and keeps the podcast state
 * that the player listener reports back. Construction loads the Koin modules and registers the
 * listener with PodcastIntentHolder, so injected members resolve against those modules on first
 * use. The pause, load and play commands each set an action on the held intent, start the service
 * with it and store the intent back; with no held intent they do nothing. addPodcast clears one
 * list flag on a podcast and saves it through the repository.
 */
package sg.com.selsadex.podcast

import ec.PodcastAddListener
import app.podcast.PodcastPurger
import app.observers3.PodcastAddObserver
import podcast.PodcastData
import app.di6.KoinModules
import app.playback.PlaybackManager
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.loadKoinModules
import podcastintent.PodcastIntentHolder
import sg.com.selsadex.appbt.views.podcast.PodcastStateHandler
import sg.com.selsadex.internal.podcastmodule.model.PodcastInfo
import sg.com.selsadex.podcast.data.model.PodcastType
import sg.com.selsadex.podcast.download.PodcastFileManager
import sg.com.selsadex.podcast.play.PubPodcastInfo
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

/**
 * state and currentData are written by PodcastPlayerListener, and listeners is the set that
 * listener notifies.
 */
class PodcastServiceImpl : PodcastService, KoinComponent {
    var currentData: PodcastData? = null

    var state: PodcastState = PodcastCleared.INSTANCE

    /**
     * A LinkedHashSet keeps handlers in insertion order and holds each handler once, so adding the
     * same handler twice does not make it hear events twice.
     */
    val listeners: LinkedHashSet<PodcastStateHandler> =
        LinkedHashSet<PodcastStateHandler>()

    val koinModules = listOf(
        KoinModules.uiModule,
        KoinModules.dataModule,
        KoinModules.domainModule,
        KoinModules.networkModule,
        KoinModules.analyticsModule
    )

    /**
     * The by inject() delegates resolve lazily on first access, which comes after init has called
     * loadKoinModules.
     */
    val repository: PodcastPurger by inject()

    val playbackManager: PlaybackManager by inject()

    override val playerController: PlaybackManager get() = playbackManager

    private val downloadManager: PodcastFileManager by inject()

    /** The podcast files' downloads (PodcastActions.downloadById). */
    val fileManager: PodcastFileManager get() = downloadManager

    /**
     * Built during construction with this instance, so the player's callbacks update this
     * service's state and listeners.
     */
    val listener = PodcastPlayerListener(this@PodcastServiceImpl)

    init {
        loadKoinModules(koinModules)
        // The stream service's player reports to this service's listener.
        PodcastIntentHolder.listener = listener
    }

    override fun pausePodcast() {
        val context = this.playbackManager.context
        val intent = PodcastIntentHolder.intent
        if (intent != null) {
            intent.action = "sg.com.selsadex.podcastmodule.PAUSE_PODCAST"
            try {
                // startService can throw IllegalStateException, as Android does when an app in the
                // background may not start a service; the exception is logged and the intent is
                // still stored back.
                context.startService(intent)
            } catch (e: IllegalStateException) {
                Logger.error(e)
            }
            PodcastIntentHolder.intent = intent
        }
    }

    override fun loadPodcasts(data: List<PodcastData>) {
        val manager = this.playbackManager
        val podcastList = data.map {
            PubPodcastInfo(
                identifier = it.podcastId,
                header = it.header,
                title = it.title,
                subtitle = it.description,
                seriesName = it.episode,
                durationMillis = TimeUnit.SECONDS.toMillis(it.durationSeconds.toLong()),
                audioUrl = it.url,
                audioFilepath = it.filePath,
                imgUrl = it.posterImage,
                version = "",
                shareUrl = it.shareUrl,
                publicationTime = it.publicationTime,
                updatedTime = it.updatedTime,
                isQueued = it.isQueued,
                isDownloaded = it.isDownloaded,
                isRecentPlay = it.isRecentPlay,
                podcastType = it.podcastType.value,
                isFirst = it.isFirst,
                isLast = it.isLast,
                position = it.position,
                programName = it.programName
            )
        }
        val context = manager.context
        val intent = PodcastIntentHolder.intent
        // Both the load and play steps need a held intent; without one the mapped list is built
        // and then discarded.
        if (intent != null) {
            val infos: Array<PodcastInfo> = podcastList.toTypedArray()
            intent.action = "sg.com.selsadex.podcastmodule.LOAD_PODCASTS"
            // An empty data list still sends an empty array here, followed by the play action.
            intent.putExtra("sg.com.selsadex.podcastmodule.PODCASTS", infos)
            try {
                context.startService(intent)
            } catch (e: IllegalStateException) {
                Logger.error(e)
            }
            PodcastIntentHolder.intent = intent
        }
        val playContext = this.playbackManager.context
        // Reads the holder again, which the step above stored back, and switches that intent to
        // the play action.
        val loadIntent = PodcastIntentHolder.intent
        if (loadIntent != null) {
            loadIntent.action = "sg.com.selsadex.podcastmodule.PLAY_PODCAST"
            try {
                playContext.startService(loadIntent)
            } catch (e: IllegalStateException) {
                Logger.error(e)
            }
            PodcastIntentHolder.intent = loadIntent
        }
    }

    override fun addPodcast(
        data: PodcastData,
        podcastType: PodcastType,
        addListener: PodcastAddListener
    ) {
        // The id is taken before the flag changes and goes into the observer, which also gets the
        // listener and the same type.
        val id = data.podcastId
        // Clears the flag of the given list on the podcast and saves it
        when (podcastType) {
            // Types other than QUEUED, DOWNLOADED and RECENT_PLAY reach the empty else branch, so
            // nothing is changed or saved.
            PodcastType.QUEUED -> {
                data.isQueued = false
                this.repository.repository.insertPodcast(
                    data,
                    PodcastAddObserver(addListener, id, PodcastType.QUEUED)
                )
            }
            PodcastType.DOWNLOADED -> {
                data.isDownloaded = false
                this.repository.repository.insertPodcast(
                    data,
                    PodcastAddObserver(addListener, id, PodcastType.DOWNLOADED)
                )
                // The file removal starts right after insertPodcast is called and does not wait for
                // its observer.
                PodcastFileManager.removePodcastFile(data)
            }
            PodcastType.RECENT_PLAY -> {
                data.isRecentPlay = false
                this.repository.repository.insertPodcast(
                    data,
                    PodcastAddObserver(addListener, id, PodcastType.RECENT_PLAY)
                )
            }
            else -> {}
        }
    }

}
