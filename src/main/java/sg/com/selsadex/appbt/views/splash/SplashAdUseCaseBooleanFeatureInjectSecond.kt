/*
 * Acts as a function that yields a Boolean. Each call resolves it from Koin again under the
 * constructor's qualifier and keeps no copy between calls.
 */
package sg.com.selsadex.appbt.views.splash

// Lazy Koin lookup of a Boolean feature value by its qualifier

class SplashAdUseCaseBooleanFeatureInjectSecond(private val thisInject: SplashAdDependencies, qualifier: org.koin.core.qualifier.StringQualifier) : () -> kotlin.Boolean {
    private val qualifier: org.koin.core.qualifier.Qualifier? = qualifier
    /**
     * No injection parameters are passed, so the Koin definition must not need any.
     */
    private val parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null
    override fun invoke(): Boolean {
        val receiver = thisInject
        // A scoped receiver uses its own scope; a plain KoinComponent falls back to the root
        // scope, and anything else fails the cast.
        return (if (receiver is org.koin.core.component.KoinScopeComponent)
            receiver.scope else (receiver as org.koin.core.component.KoinComponent).getKoin().scopeRegistry.rootScope
            ).get<kotlin.Boolean>(qualifier = qualifier, parameters = parameters)
    }
}
