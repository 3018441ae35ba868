package sg.com.selsadex.appbt.views.details.fragments

import android.content.Context
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks

/**
 * Starts the login from an article's paywall; the login is told it comes from an article.
 */
class ArticleLoginLauncher(private val navigator: NavigationCallbacks) {
    fun startLogin(context: Context) {
        navigator.startLoginFlow(context, "article")
    }
}
