package sg.com.selsadex.appbt.views.splash

// Lazy Koin lookup of the login manager: resolves from the component's own scope if it has one, else from the root scope

class SplashAdUseCaseLoginManagerInject(private val thisInject: SplashAdDependencies) : () -> sg.com.selsadex.loginmodule.LoginManager {
    /**
     * Null qualifier selects the unqualified LoginManager definition.
     */
    private val qualifier: org.koin.core.qualifier.Qualifier? = null
    private val parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null
    override fun invoke(): sg.com.selsadex.loginmodule.LoginManager {
        val receiver = thisInject
        // Looked up again on each invoke; the cast throws when the receiver implements no Koin
        // component interface.
        return (if (receiver is org.koin.core.component.KoinScopeComponent)
            receiver.scope else (receiver as org.koin.core.component.KoinComponent).getKoin().scopeRegistry.rootScope
            ).get<sg.com.selsadex.loginmodule.LoginManager>(qualifier = qualifier, parameters = parameters)
    }
}
