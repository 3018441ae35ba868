package sg.com.selsadex.appbt.views.details.usecases

import article.ArticleCache
import sg.com.selsadex.loginmodule.LoginManager

class LoggedOutChecker(val loginManager: LoginManager): ArticleCache(), ArticleStateUseCase {
    override fun allowContent(): Boolean {
        // Content is allowed only when the login manager reports no access type.
        return !loginManager.hasAccessType()
    }
}
