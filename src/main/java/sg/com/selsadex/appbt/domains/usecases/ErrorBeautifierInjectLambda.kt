/*
 * Resolves a ConnectivityHelper from Koin each time it is invoked, using no qualifier and no
 * parameters.
 */
package sg.com.selsadex.appbt.domains.usecases

import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.utils.connectivity.ConnectivityHelper

internal class ErrorBeautifierInjectLambda(
    errorBeautifier: ErrorBeautifierComponent
) : Lambda<ConnectivityHelper>(0), () -> ConnectivityHelper {
    /**
     * Held only as a KoinComponent, which is all the lookup needs.
     */
    private val thisInject: KoinComponent = errorBeautifier
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    override fun invoke(): ConnectivityHelper {
        // A component that owns a scope resolves from it; any other component falls back to the
        // Koin root scope.
        return (if (thisInject is KoinScopeComponent) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }).get(
            ConnectivityHelper::class,
            qualifier,
            parameters
        )
    }
}
