/*
 * Resolves the LoginManager for WebLoginStrategy from Koin each time it is invoked.
 */
package sg.com.selsadex.appbt.views.bnavigation.onboarding.listeners.strategies.impl.login

import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinScopeComponent
import sg.com.selsadex.loginmodule.LoginManager

/**
 *Inject Function [WebLoginStrategy.loginManager]
 */
class WebLoginStrategyLoginManagerInject(private val thisInject: WebLoginStrategy) : Lambda<LoginManager?>(0), Function0<LoginManager?> {
    /**
     * Uses the strategy's own scope when it is a KoinScopeComponent, otherwise the root scope,
     * with no qualifier.
     */
    override fun invoke(): LoginManager? {
        val component = thisInject
        return (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope)
            .get(LoginManager::class, null, null)
    }
}
