package sg.com.selsadex.appbt.views.splash

// Lazy Koin lookup used by OnSplashAdsListenerImpl: resolves from the component's own scope if it has one, else from the root scope

class OnSplashAdsListenerImplTraceRegistryInject(private val thisInject: OnSplashAdsListenerImpl) : () -> app.perf.TraceRegistry {
    private val qualifier: org.koin.core.qualifier.Qualifier? = null
    private val parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null
    override fun invoke(): app.perf.TraceRegistry {
        val receiver = thisInject
        // Resolved afresh on every call, nothing is cached. A receiver that is neither a
        // KoinScopeComponent nor a KoinComponent makes the cast throw ClassCastException.
        return (if (receiver is org.koin.core.component.KoinScopeComponent)
            receiver.scope else (receiver as org.koin.core.component.KoinComponent).getKoin().scopeRegistry.rootScope
            ).get<app.perf.TraceRegistry>(qualifier = qualifier, parameters = parameters)
    }
}
