/*
 * Resolves a LoginManager from Koin, without a qualifier or parameters, on every invoke.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import sg.com.selsadex.loginmodule.LoginManager

class QuotaExceededViewModelInject(viewModel: QuotaExceededViewModel) : () -> LoginManager {
    /**
     * This assignment requires QuotaExceededViewModel to be a KoinComponent. Nothing is cached, so
     * each invoke repeats the lookup.
     */
    private val component: KoinComponent = viewModel

    override fun invoke(): LoginManager {
        // Scope components resolve from their own scope. Any other component uses the root scope.
        return if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }.get<LoginManager>(
            LoginManager::class,
            null,
            null
        )
    }
}
