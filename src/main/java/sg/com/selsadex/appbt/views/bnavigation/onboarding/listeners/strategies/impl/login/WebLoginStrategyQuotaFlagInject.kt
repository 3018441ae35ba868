/*
 * Resolves the quota-exceeded Boolean for WebLoginStrategy from Koin, picked out by the given
 * string qualifier.
 */
package sg.com.selsadex.appbt.views.bnavigation.onboarding.listeners.strategies.impl.login

import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.StringQualifier

/**
 *Inject Function [WebLoginStrategy.quotaExceededFlag]
 */
class WebLoginStrategyQuotaFlagInject(private val thisInject: WebLoginStrategy, private val qualifier: StringQualifier) : Lambda<Boolean?>(0), Function0<Boolean?> {
    /**
     * Chooses the scope like the other injectors; the return type narrows Boolean? to non-null
     * Boolean.
     */
    override fun invoke(): Boolean {
        val component = thisInject
        return (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope)
            .get(Boolean::class, qualifier, null)
    }
}
