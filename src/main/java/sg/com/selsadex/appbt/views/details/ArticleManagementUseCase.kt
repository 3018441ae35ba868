package sg.com.selsadex.appbt.views.details

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import events.UiEvent
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.platformdata.models.articles.ArticleInfo

/**
 * The article screen's articles and the events about them (bookmark results, errors), and whether
 * the reader has premium access.
 */
class ArticleManagementUseCase(private val loginManager: LoginManager) {

    val articleEvents = Events()

    val articleRepository = Articles()

    val userRepository = User()

    /**
     * The reader left the screen for another one: pending events are not shown there.
     */
    fun onNavigateAway() {
        articleEvents.value = null
    }

    class Events : MutableLiveData<UiEvent?>() {
        fun observeEvent(owner: LifecycleOwner, observer: Observer<Any>) {
            observe(owner) { event -> event?.let { observer.onChanged(it) } }
        }
    }

    class Articles {
        private val articles = MutableLiveData<List<ArticleInfo>>()

        fun articlesLiveData(): LiveData<List<ArticleInfo>> = articles

        fun setArticles(list: List<ArticleInfo>) {
            articles.value = list
        }
    }

    inner class User {
        /**
         * Only PAID and LITE readers have premium access.
         */
        fun isPremiumUser(): Boolean = loginManager.isPremiumAccessType
    }
}
