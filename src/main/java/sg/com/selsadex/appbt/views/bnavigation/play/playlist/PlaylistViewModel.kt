package sg.com.selsadex.appbt.views.bnavigation.play.playlist

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.feed.callbacks.PodcastCallback
import app.util3.AppUtils
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import podcast.actions.PodcastActions
import podcast.actions.PodcastDataStore
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastListingObject
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastsLoaded
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlaybackManager
import sg.com.selsadex.appbt.views.podcast.PodcastIdleState
import sg.com.selsadex.appbt.views.podcast.PodcastPausedState
import sg.com.selsadex.appbt.views.podcast.PodcastPlayingState
import sg.com.selsadex.appbt.views.podcast.PodcastState
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import sg.com.selsadex.bigbrother.core.data.ContentType
import sg.com.selsadex.platformdata.models.cards.PodcastData
import sg.com.selsadex.podcast.data.model.PodcastType

/**
 * The PlaylistViewModel class implements logic to obtain the state of recent, queued and downloaded
 * podcasts. It also handles user click of those lists, including queue, playing background
 *
 */
class PlaylistViewModel(
    val podcastDataStore: PodcastDataStore,
    val podcastManager: PodcastActions,
    val podcastPlayHandler: PodcastPlaybackManager,
) : ViewModel(), KoinComponent {
    var tag: Any? = null

    /**
     * The analytics for the using of this screen
     */
    private val stateLazy: Lazy<PlaylistAnalytics> = inject()

    /**
     * initialise listing states with the initial listing state and the player with the idle state
     */
    private val recentPlaysState = MutableStateFlow<Any>(PodcastListingObject.INSTANCE)
    /**
     * The three listings start as PodcastListingObject and stay that way until updateList replaces
     * one with PodcastsLoaded.
     */
    private val queuedState = MutableStateFlow<Any>(PodcastListingObject.INSTANCE)
    private val downloadedState = MutableStateFlow<Any>(PodcastListingObject.INSTANCE)
    /**
     * Public and mutable because PlaylistPlayClick reads it to choose between play, pause and
     * starting a new podcast.
     */
    val playerState = MutableStateFlow<PodcastState>(PodcastIdleState)

    /**
     * Flows to obtain below state:
     * recent plays listing
     * queued listing
     * downloaded listing
     * played state (play/pause/idle)
     * queued podcast current position
     */
    val recentPlays: StateFlow<Any> = recentPlaysState.asStateFlow()
    val queued: StateFlow<Any> = queuedState.asStateFlow()
    val downloaded: StateFlow<Any> = downloadedState.asStateFlow()
    val playerStateFlow: StateFlow<PodcastState> = playerState.asStateFlow()

    /**
     * This function is to accept the state change callback from caller
     */
    fun onPlayerStateChanged(state: PodcastState) {
        playerState.value = state
        // Check if podcast is type of queued
        val podcast = when (state) {
            is PodcastPlayingState -> {
                // Only queued podcasts get a queue position. Playing or pausing a recent or
                // downloaded podcast resets the position to 0.
                if (state.podcast.podcastType == PodcastType.QUEUED.value) {
                    state.podcast
                } else {
                    null
                }
            }
            is PodcastPausedState -> {
                if (state.podcast.podcastType == PodcastType.QUEUED.value) {
                    state.podcast
                } else {
                    null
                }
            }
            else -> null
        }
        // The position is one-based so that 0 can mean no queued podcast is loaded. For example,
        // index 2 is published as 3.
        queuePositionState.value = if (podcast != null) {
            podcastPlayHandler.indexOfPodcast(podcast) + 1
        } else {
            0
        }
    }

    /**
     * Private state variable for the position of the currently playing queued podcast
     */
    private val queuePositionState: MutableStateFlow<Int> = MutableStateFlow(0)
    /**
     * Return publicly accessible flow of queued state variable
     */
    val queuePosition: StateFlow<Int> = queuePositionState.asStateFlow()

    var onCloseClick: () -> Unit = {}

    /**
     * Held in one property so callers always get the same function object.
     */
    val playerStateListener: (PodcastState) -> Unit = { onPlayerStateChanged(it) }

    /**
     * Returns the player position when the given podcast matches the one loaded in the player, otherwise zero
     */
    fun getProgressFor(podcastData: PodcastData): Duration? {
        // Only a playing or paused podcast counts as loaded. In any other state nothing matches,
        // so the result is Duration.ZERO.
        val current = when (val podcast = podcastPlayHandler.uiState) {
            is PodcastPlayingState -> podcast.podcast
            is PodcastPausedState -> podcast.podcast
            else -> {
                null
            }
        }
        // The result can be null only through getPlaybackPosition. A podcast that doesn't match
        // always gets Duration.ZERO.
        return if (current?.podcastId == podcastData.podcastId) {
            podcastPlayHandler.getPlaybackPosition()
        } else {
            Duration.ZERO
        }
    }

    /**
     * Function to allow caller to request update of list
     */
    fun updateList(
        type: PodcastType
    ) {
        // Ordinals: 1 queued, 2 downloaded, 3 recently played
        when (type.ordinal) {
            // toList copies the store's list, so later edits to the store don't change an emitted
            // value. Any other ordinal, such as 0, leaves all three listings unchanged.
            3 -> podcastDataStore.recentPodcasts.toList()
                .let {
                    recentPlaysState.value = PodcastsLoaded(it)
                }
            1 -> podcastDataStore.queuedPodcasts.toList().let {
                queuedState.value = PodcastsLoaded(it)

            }
            2 -> podcastDataStore.downloadedPodcasts.toList().let {
                downloadedState.value = PodcastsLoaded(it)
            }
            else -> {
            }
        }
        eventSink(PlaylistEvents.CheckAll)
    }

    /** Where the screen takes the view model's events; set by the screen before the lists load. */
    var eventSink: (PlaylistEvents) -> Unit = {}

    private val eventStateValue = mutableStateOf(PlaylistEventState())

    /** The loaded listings, as the screen checks them for emptiness. */
    val eventState: State<PlaylistEventState> = eventStateValue

    val uiState = PlaylistUiState()

    /** Checks all three listings again: each loaded one enters [eventState] under its type. */
    fun onCheckAll() {
        val listings = mapOf(PodcastType.QUEUED to queued.value, PodcastType.RECENT_PLAY to recentPlays.value, PodcastType.DOWNLOADED to downloaded.value)
        eventStateValue.value = PlaylistEventState(listings.mapNotNull { (type, state) -> (state as? PodcastsLoaded)?.let { type to it.podcasts } }.toMap())
    }

    /** Set on the podcast manager while the playlist shows: a podcast saved into a list reloads that list. */
    val podcastCallback = object : PodcastCallback {
        override fun onPodcastLoaded(podcastData: PodcastData, podcastType: PodcastType) = updateList(podcastType)

        override fun onPodcastError(error: Throwable, podcastType: PodcastType) {
        }
    }

    /**
     * Function to dispatch podcast analytics for this screen to the tracking system
     */
    fun trackPodcastClick(clickAction: ClickAction, podcastData: PodcastData) {
        // The injected analytics is resolved on the first tracked click, not when the view model
        // is built.
        val analytics = stateLazy.value
        // Progress is read at click time. It is Duration.ZERO unless this podcast is the one
        // loaded in the player.
        val progress = getProgressFor(podcastData)
        // The looked-up string is not used
        AppUtils.appContext?.getString(2132084327)
        val dataFactory = analytics.analyticHelper
        val analyticHelper = dataFactory.baseAnalyticsData()
        analyticHelper.setClickCategory(ClickCategory.PODCAST)
        analyticHelper.clickAction = clickAction
        analyticHelper.pageName = podcastData.title
        analyticHelper.contentType = ContentType.PODCAST
        // The podcast title is added after the factory's page levels.
        analyticHelper.screenNames = dataFactory.nonEmptyLevels() + podcastData.title
        // For example, a durationSeconds of 1800 becomes a Duration of 30 minutes.
        analyticHelper.podcastTotalLength = podcastData.durationSeconds.seconds
        analyticHelper.podcastCurrentTime = progress
        analytics.trackCustomAction(analyticHelper)

    }
}
