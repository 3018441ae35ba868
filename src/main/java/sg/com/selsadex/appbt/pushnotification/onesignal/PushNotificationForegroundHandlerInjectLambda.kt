/*
 * Resolves NotificationSettings from Koin on each call for the foreground handler it wraps. When
 * the handler is a KoinScopeComponent the lookup uses its own scope, otherwise the root scope of
 * its Koin instance. Qualifier and parameters are fixed at null, so the default unqualified
 * binding is returned.
 */
package sg.com.selsadex.appbt.pushnotification.onesignal

import notification.NotificationSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class PushNotificationForegroundHandlerInjectLambda(
    component: PushNotificationForegroundHandler,
) : () -> NotificationSettings {

    private val component: KoinComponent = component
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    override fun invoke(): NotificationSettings {
        val scope: Scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        return scope.get(
            clazz = NotificationSettings::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
