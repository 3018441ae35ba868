/*
 * Backs the podcast player screen. It exposes the player's state through LiveData and keeps a
 * Compose list of the store's podcasts, with isPlaying set from the player's current index. It
 * forwards PodcastPlayerCallback to the injected use case. onHostCreated adds a state handler as a
 * listener on the podcast service and starts the text-to-speech routine. onHostDestroyed and
 * onCleared remove that listener again.
 */
package sg.com.selsadex.appbt.views.podcast

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import podcast.actions.PodcastDataStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.livedata.FlagLiveData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.platformdata.models.cards.PodcastData
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlaybackManager
import sg.com.selsadex.appbt.views.details.fragments.FooterRowType
import sg.com.selsadex.appbt.views.details.fragments.LinkRowType
import sg.com.selsadex.appbt.views.details.usecases.ArticleViewUseCase
import sg.com.selsadex.appbt.views.feed.FeedService
import sg.com.selsadex.podcast.PodcastServiceImpl
import sg.com.selsadex.podcast.PodcastService
import app.observers4.DetailObserver
import flagpole.FeatureConfig
import sg.com.selsadex.podcast.data.model.PodcastType
import sg.com.selsadex.texttospeech.TextToSpeechService

class PodcastVM(
    private val podcastService: PodcastService,
    private val podcastDataStore: PodcastDataStore,
    private val textToSpeech: TextToSpeechService,
    private val feedDataLoader: FeedService,
    private val queuedPodcastsPlayerUseCase: PodcastPlayerCallback,
) : ViewModel(), KoinComponent, PodcastPlayerCallback by (queuedPodcastsPlayerUseCase) {
    /**
     * Resolved from Koin on first access. getPlayer is already called by later field initialisers,
     * so this field must stay declared above them.
     */
    private val playerLazy: Lazy<PodcastPlaybackManager> = inject()
    private val dataLazy: Lazy<PodcastDataStore> = inject()
    private val useCaseLazy: Lazy<ArticleViewUseCase> = inject()
    private val featureLazy: Lazy<FeatureConfig> = inject()

    lateinit var requestManager: com.bumptech.glide.RequestManager
    var podcastType: PodcastType = PodcastType.DEFAULT

    /**
     * Holds the player's uiState as read when the view model is built.
     */
    val stateLiveData = MutableLiveData(getPlayer().uiState)
    var viewState: PodcastAction = PodcastStopEvent
    val queueLiveData = MutableLiveData(getPlayer().playbackState)
    /**
     * Starts as LinkRowType.instance; selectArticle switches it to FooterRowType.instance before
     * loading an article.
     */
    val articleLiveData = MutableLiveData<Any>().apply { value = LinkRowType.instance }
    val listState = FlagLiveData(1)

    /**
     * A SnapshotStateList, so Compose redraws on clear and addAll; filled at construction, which
     * needs playerLazy initialised first.
     */
    val podcastList = SnapshotStateList<PodcastData>().apply {
        addAll(getPodcasts())
    }

    val isLoading = MutableLiveData(false)

    private val playbackListener = PodcastStateHandler(this)

    /**
     * Mutates the given item. Both flags are reset to false, then set true if its podcastId
     * appears in the store's downloaded or queued lists. For example, an id found only in the
     * queued list ends with isQueued true and isDownloaded false.
     */
    fun updateSubscriptionFlags(podcastData: PodcastData) {
        podcastData.apply {
            val podcastId = this.podcastId
            isQueued = false
            isDownloaded = false
            podcastDataStore.run {
                downloadedPodcasts.forEach {
                    if (it.podcastId == podcastId) isDownloaded = true
                }
                queuedPodcasts.forEach {
                    if (it.podcastId == podcastId) isQueued = true
                }
            }
        }
    }

    fun selectArticle(
        selectedPosition: Int,
        articleId: String,
    ) {
        val oldIndex = getPlayer().currentIndex
        // Choosing the item that is already current does nothing, so the player is not released.
        if (selectedPosition == getPlayer().currentIndex) {
            return
        }
        getPlayer().currentIndex = selectedPosition
        getPlayer().release()
        // getPodcasts changes flags on the same objects, which the list would not notice. Clearing
        // and re-adding makes Compose redraw with the new isPlaying values.
        podcastList.apply {
            clear()
            addAll(getPodcasts())
        }
        articleLiveData.run {
            // The observer is given articleLiveData itself, so the loaded article lands in it and
            // replaces the footer value set next.
            val articleObserver = DetailObserver(this, articleId)
            value = FooterRowType.instance
            feedDataLoader.loadArticle(
                detailViewModel = articleObserver,
                articleId = articleId
            )
        }
    }

    /**
     * With currentIndex -1 the stored items are returned untouched. Any other index sets isPlaying
     * on the item at that index only and clears it on the others, writing to the store's own objects.
     */
    fun getPodcasts(): List<PodcastData> = podcastDataStore.podcasts
        .let {
            // For example, with currentIndex 2 and three stored items, only the third item ends
            // with isPlaying true.
            if (getPlayer().currentIndex == -1) it
            else it.mapIndexed { index, podcastData ->
                podcastData.apply { isPlaying = index == getPlayer().currentIndex }
            }
        }

    fun observeState(owner: LifecycleOwner, observer: Observer<Any>) = stateLiveData.observe(owner, observer)

    fun observeQueue(lifecycleOwner: LifecycleOwner, observer: Observer<Any>) = queueLiveData.observe(lifecycleOwner, observer)

    /**
     * The cast throws ClassCastException if the injected PodcastService is not a PodcastServiceImpl.
     */
    fun stopListening() {
        (podcastService as PodcastServiceImpl).listeners.remove(playbackListener)
    }

    var isFirstLoad = true
    /**
     * The handler is called once with the service's current state, so the screen does not wait for
     * the next change. The routine runs in viewModelScope and is cancelled when the view model is
     * cleared.
     */
    fun setupTextToSpeech() {
        (podcastService as PodcastServiceImpl).apply {
            listeners.add(playbackListener)
            playbackListener.handleState(state)
        }
        viewModelScope.launch { textToSpeech.setupTextToSpeechRoutine(this@PodcastVM) }
    }

    private val cleanupObserver = Observer<Any?> { }
    /**
     * Removes the handler, so the service no longer calls back into this view model after it is
     * cleared.
     */
    override fun onCleared() {
        (podcastService as PodcastServiceImpl).listeners.remove(playbackListener)
        textToSpeech.state.removeObserver(cleanupObserver)
    }

    /**
     * Seeded once from the use case's fontScale at construction and exposed read-only through
     * podcastFlowWrapper.
     */
    private val podcastFlow = MutableStateFlow(getUseCase().fontScale)
    val podcastFlowWrapper = podcastFlow.asStateFlow()
    val selectionState = FlagLiveData(1)

    fun getPlayer(): PodcastPlaybackManager = playerLazy.value

    /** The player's state, which a screen puts back into [stateLiveData] when it shows again. */
    val cachedState get() = getPlayer().uiState
    private fun getUseCase(): ArticleViewUseCase = useCaseLazy.value

    /** A screen that shows the player (the article screen) listens to the read-aloud state while it lives. */
    fun onHostCreated() = setupTextToSpeech()

    fun onHostDestroyed() = stopListening()

    /**
     * Observes queueLiveData, the player's playbackState, not stateLiveData.
     */
    fun observePlayerState(owner: LifecycleOwner, observer: Observer<Any>) = observeQueue(owner, observer)

    /** Whether the full player shows (its presenter expands it). */
    val isExpanded = MutableLiveData(false)

    /** The podcast the player holds: its current playlist item, else the first. */
    val currentPodcast: PodcastData?
        get() = getPlayer().run { playlist.getOrNull(currentIndex) ?: playlist.firstOrNull() }

    /** The speed the speed selector shows. */
    val playbackSpeed = MutableLiveData(1.0f)
}
