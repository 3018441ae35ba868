package service

import androidx.lifecycle.Observer
import sg.com.selsadex.appbt.views.details.ArticleManagementUseCase
import sg.com.selsadex.platformdata.models.articles.ArticleInfo

/**
 * Once the article screen has articles to show, it binds the read-aloud service so that they can
 * be listened to.
 */
class ArticleServiceObserver(
    val activity: Any?,
    val articleManagementUseCase: ArticleManagementUseCase,
    val serviceConnection: ArticleServiceConnection,
) : Observer<List<ArticleInfo>> {
    override fun onChanged(value: List<ArticleInfo>) {
        if (value.isNotEmpty()) serviceConnection.bind()
    }
}
