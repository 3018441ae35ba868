/*
 * Resolves a PushProvider from Koin for the FirebaseMessagingSubscription it wraps, each time it
 * is invoked. The lookup uses the component's own scope when it is a KoinScopeComponent, else the
 * root scope. The qualifier passed in selects which PushProvider binding is returned, and no
 * parameters are passed.
 */
package sg.com.selsadex.appbt.pushnotification.onesignal.subscription

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import sg.com.selsadex.appbt.pushnotification.provider.PushProvider

class FirebaseMessagingSubscriptionInjectLambda(
    component: FirebaseMessagingSubscription,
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
