/*
 * Resolves the WebLoginResponseHandler for WebLoginStrategy from Koin each time it is invoked.
 */
package sg.com.selsadex.appbt.views.bnavigation.onboarding.listeners.strategies.impl.login

import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinScopeComponent
import sg.com.selsadex.appbt.views.login.WebLoginResponseHandler

/**
 *Inject Function [WebLoginStrategy.webLoginResponseHandler]
 */
class WebLoginStrategyResponseHandlerInject(private val thisInject: WebLoginStrategy) : Lambda<WebLoginResponseHandler?>(0), Function0<WebLoginResponseHandler?> {
    /**
     * Searches the strategy's scope if it is a KoinScopeComponent, otherwise the root scope;
     * Koin's get throws when no definition matches.
     */
    override fun invoke(): WebLoginResponseHandler? {
        val component = thisInject
        return (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope)
            .get(WebLoginResponseHandler::class, null, null)
    }
}
