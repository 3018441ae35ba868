/*
 * Exposes a Long from Koin as a no-argument function. Every invoke repeats the lookup under the
 * qualifier given at construction, and no result is stored here.
 */
package sg.com.selsadex.appbt.views.splash

// Lazy Koin lookup of a Long feature value by its qualifier

class SplashAdUseCaseLongFeatureInjectFirst(private val thisInject: SplashAdDependencies, qualifier: org.koin.core.qualifier.StringQualifier) : () -> kotlin.Long {
    private val qualifier: org.koin.core.qualifier.Qualifier? = qualifier
    private val parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null
    override fun invoke(): Long {
        val receiver = thisInject
        // The receiver must be a KoinScopeComponent or a KoinComponent, because any other type
        // fails the cast before lookup.
        return (if (receiver is org.koin.core.component.KoinScopeComponent)
            receiver.scope else (receiver as org.koin.core.component.KoinComponent).getKoin().scopeRegistry.rootScope
            ).get<kotlin.Long>(qualifier = qualifier, parameters = parameters)
    }
}
