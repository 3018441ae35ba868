package sg.com.selsadex.appbt.views.details.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.observers4.DetailObserver
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.views.details.ArticleAnalyticBase
import sg.com.selsadex.appbt.views.details.event.WordQuizVisibleStatus
import sg.com.selsadex.appbt.views.details.outbrain.OutbrainSectionHeader
import sg.com.selsadex.appbt.views.details.outbrain.OutbrainWidgetData
import sg.com.selsadex.appbt.views.feed.FeedService
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.platformdata.models.network.ArticleDetail
import storage.StorageProvider

class ArticleDetailsFragmentViewModel(
    private val feedLoader: FeedService,
    outbrainRepo: OutbrainSectionHeader,
    loginManager: LoginManager,
    private val analyticManager: ArticleAnalyticBase,
    private val articleId: String
) : ViewModel(), KoinComponent {

    /**
     * Holds this view model's Rx subscriptions. They are disposed in onCleared.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * These inject delegates are lazy, so each dependency is resolved from Koin on first access,
     * not at construction.
     */
    private val outbrainRepository by inject<OutbrainSectionHeader>()
    private val outbrainDataStore by inject<OutbrainWidgetData>()
    private val contentTracker by inject<StorageProvider>()

    private val articleDetailLiveData = MutableLiveData<ArticleDetail>()
    /**
     * Seeded with LinkRowType so observers get a value before any load completes.
     */
    private val uiStateLiveData = MutableLiveData<DetailsRowType>().apply { value = LinkRowType() }
    /**
     * Seeded with an empty section so the Outbrain area has a value to render before data arrives.
     */
    private val outbrainStateLiveData =
        MutableLiveData<DetailsBaseItem>().apply { value = DetailsEmptySection() }

    var articleDetail: ArticleDetail? = null


    var articleUrl: String? = null

    var wordQuizVisibleStatus: WordQuizVisibleStatus? = null

    init {
        // Resolves the Outbrain data store when the view model is created.
        val dataStore = outbrainDataStore
        val screenName = analyticManager.analyticsHelper.level2SiteName
    }


    /**
     * The article's loading state: FooterRowType while it loads, then ArticleDetailEvent with the
     * article, or EncodedUrlEvent when it could not be loaded.
     */
    val uiState: LiveData<DetailsRowType> get() = uiStateLiveData

    val articleAnalytics: ArticleAnalyticBase get() = analyticManager

    val wordQuiz: WordQuizVisibleStatus? get() = wordQuizVisibleStatus

    /**
     * Asks for the article; the server answers with the body or, for a reader without access to
     * it, the preview.
     */
    fun loadArticle() {
        @Suppress("UNCHECKED_CAST")
        feedLoader.loadArticle(DetailObserver(uiStateLiveData as MutableLiveData<Any>, articleId), articleId)
    }

    override fun onCleared() {
        // Disposed before super.onCleared so no subscription callback runs against a cleared view
        // model.
        compositeDisposable.dispose()
        super.onCleared()
    }
}
