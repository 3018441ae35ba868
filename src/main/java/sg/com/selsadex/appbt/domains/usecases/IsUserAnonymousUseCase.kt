package sg.com.selsadex.appbt.domains.usecases

import org.koin.core.component.KoinComponent
import sg.com.selsadex.loginmodule.LoginManager

/**
 * Tells whether the reader is signed in, through the login manager resolved on first use.
 */
class IsUserAnonymousUseCase : KoinComponent {
    private val loginManager: LoginManager by lazy(IsUserAnonymousInjectLambda(this))
}
