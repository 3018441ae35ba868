package sg.com.selsadex.composescreen.screen.discover

import androidx.lifecycle.ViewModel
import app.bookmark.ResponseMapper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ads.DispatchingCallback
import app.podcast.CallbackAdapter
import sg.com.selsadex.network.model.widget.WidgetResponseJson
import app.feed2.FeedRepoHolder
import app.feed.model.MultiObserver

/**
 * ViewModel that loads the discover widgets and holds the state of the discover screen.
 */
class DiscoverViewModel(private val getWidgetUseCase: FeedRepoHolder) : ViewModel() {
    /** Holds the current UI state of the discover screen */
    private val uiState = MutableStateFlow<DiscoverUiState>(DiscoverRouteObject())
    /**
     * The UI reads state here, and only this class writes it.
     */
    val readOnlyUiState: StateFlow<DiscoverUiState> = uiState

    private val loading = MutableStateFlow(false)
    val readOnlyLoading: StateFlow<Boolean> = loading

    /** Holds the widget requests so they end with the view model. */
    private val disposables = CompositeDisposable()

    /**
     * Requests the widgets and publishes the mapped result, or the error, into the UI state
     */
    init {
        loadWidgets()
    }

    /** Requests the widgets (again, for the retry and refresh actions). */
    fun loadWidgets() {
        // The observer writes the state flow that the screen collects.
        val multipleObserver = MultiObserver(uiState as MutableStateFlow<Any?>)
        val widgets: Single<WidgetResponseJson> =
            getWidgetUseCase
                .feedRepo
                .remoteSectionSource
                .service
                .getWidgets("tm")
        // Errors are turned into a value by onErrorReturn before the last map. The request runs on
        // the io scheduler, and results reach the main thread with errors delayed.
        val observable =
            widgets
                .map(CallbackAdapter(ResponseMapper(16), 24))
                .toObservable()
                .onErrorReturn(CallbackAdapter(ResponseMapper(6), 8))
                .map(CallbackAdapter(DispatchingCallback(getWidgetUseCase, 4), 9))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .doOnSubscribe { disposables.add(it) }
        // Subscribing here starts the request as soon as the view model is created.
        observable.subscribe(multipleObserver)
    }

    /** Replaces the loaded state by [change] of it (the movie detail's cinema choice). */
    internal fun updateLoaded(change: (DiscoverUiStateSuccess) -> DiscoverUiStateSuccess) {
        (uiState.value as? DiscoverUiStateSuccess)?.let { uiState.value = change(it) }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /** The cinema picker's selection (an index) and the cinemas it lists, ViewModelAction kinds 1 and 2. */
    @JvmField val retryAction = ViewModelAction(this, 1)

    @JvmField val selectCinemaAction = DiscoverNavigationAction(this, 1)

    val refreshAction = ViewModelAction(this, 2)
}
