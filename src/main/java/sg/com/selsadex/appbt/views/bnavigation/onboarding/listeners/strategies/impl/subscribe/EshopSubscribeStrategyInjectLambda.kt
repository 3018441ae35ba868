/*
 * Resolves a NavigationCallbacks instance for an EshopSubscribeStrategy whenever invoke() runs,
 * looking it up in the strategy's own Koin scope when it has one and in the global Koin container
 * otherwise.
 */
package sg.com.selsadex.appbt.views.bnavigation.onboarding.listeners.strategies.impl.subscribe

import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks

/**
 * Initializer of the lazy created by inject(): resolves [NavigationCallbacks] from the component's Koin scope.
 */
class EshopSubscribeStrategyInjectLambda(strategy: EshopSubscribeStrategy) :
    Lambda<Any>(0), () -> Any {
    private val thisInject: KoinComponent = strategy
    /**
     * A null qualifier and null parameters ask Koin for the default, unqualified definition with
     * no injected parameters.
     */
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    override fun invoke(): Any {
        val component = thisInject
        // A scoped component resolves from its own scope, so scope-bound definitions are found;
        // any other component falls back to the application-wide instance.
        return if (component is KoinScopeComponent) {
            component.scope.get<NavigationCallbacks>(NavigationCallbacks::class, qualifier, parameters)
        } else {
            component.getKoin().get<NavigationCallbacks>(NavigationCallbacks::class, qualifier, parameters)
        }
    }
}
