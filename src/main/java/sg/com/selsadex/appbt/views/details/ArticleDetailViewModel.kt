package sg.com.selsadex.appbt.views.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent
import sg.com.selsadex.appbt.views.details.usecases.ArticleDetailUseCases
import sg.com.selsadex.appbt.views.details.usecases.DetailAction
import sg.com.selsadex.platformdata.models.network.ArticleDetail

/**
 * The article screen's state: the articles it pages through (in [articleManagementUseCase]), the
 * word quiz actions, the article in front, pager refreshes, the state of the article actions,
 * errors, the playback speed and whether the reader has premium access.
 */
class ArticleDetailViewModel(
    val articleManagementUseCase: ArticleManagementUseCase,
    /** Sharing, bookmarks, reading and access of the articles the screen shows. */
    val useCases: ArticleDetailUseCases,
) : ViewModel(), KoinComponent {

    /** Word quiz actions of the article in front. */
    val articleEvent = MutableLiveData<DetailAction>()

    /** The article in front. */
    val bookmarkState = MutableLiveData<ArticleDetail>()

    /** Asks the pager to rebuild its pages (ReloadArticle after a purchase). */
    val articleState = MutableLiveData<PagerRefreshEvent>()

    val fragmentEvent = MutableLiveData<ArticleDetailsAction>()

    val currentArticleId = MutableLiveData<ArticleDetailsAction>()

    val javascriptEvent = MutableLiveData<ArticleDetailsAction>()

    val networkState = MutableLiveData<Exception>()

    val podcastPlayState = MutableLiveData<Int>()

    /** The playback speed of the article's audio, 0.5 to 2.0. */
    val errorEvent = MutableLiveData<Float>()

    val isPremium = MutableLiveData<Boolean>()

    val scrollDepth = MutableLiveData<Int>()

    val playing = MutableLiveData<Boolean>()

    /** The login handler sets these after a login: the screen's access is read again. */
    val singletonState = MutableLiveData<ArticleDetailsSingleton>()

    val hasAccessState = MutableLiveData<Boolean>()

    fun onNavigateAway() {
        playing.value = false
    }
}

/**
 * The article screen's view model, as the login handler and Koin name it.
 */
typealias ActivityDetailsViewModel = ArticleDetailViewModel

typealias ArticleDetailsViewModel3 = ArticleDetailViewModel
