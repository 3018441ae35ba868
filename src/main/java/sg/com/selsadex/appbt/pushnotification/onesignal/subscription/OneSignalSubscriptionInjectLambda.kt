/*
 * Resolves a PushProvider from Koin on each invocation for the OneSignalSubscription it wraps,
 * using that component's scope if it is a KoinScopeComponent and the root scope otherwise. The
 * constructor's qualifier chooses among PushProvider bindings, and parameters are always null.
 */
package sg.com.selsadex.appbt.pushnotification.onesignal.subscription

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import sg.com.selsadex.appbt.pushnotification.provider.PushProvider

class OneSignalSubscriptionInjectLambda(
    component: OneSignalSubscription,
    private val qualifier: StringQualifier
) : () -> PushProvider {

    private val component: KoinComponent = component
    private val parameters: ParametersDefinition? = null

    override fun invoke(): PushProvider {
        val scope: Scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        return scope.get(
            clazz = PushProvider::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
