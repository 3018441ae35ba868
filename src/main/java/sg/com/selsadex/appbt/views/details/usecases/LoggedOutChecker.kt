package sg.com.selsadex.appbt.views.details.usecases

import article.ArticleCache
import sg.com.selsadex.loginmodule.LoginManager

class LoggedOutChecker(val loginManager: LoginManager): ArticleCache(), ArticleStateUseCase {
    override fun hasAccess(): Boolean {
        // Content is allowed only when the login manager reports no access type.
        return !loginManager.hasAccessType()
    }
}

/** The reader's access type is one that the paywall stops: neither PAID nor LITE. */
private fun LoginManager.hasAccessType(): Boolean = !isPremiumAccessType
