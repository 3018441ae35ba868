package sg.com.selsadex.appbt.views.splash

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.analytics.welredor.WelredorTracker

/**
 * Resolves the unqualified WelredorTracker from the component's scope, or the root scope. Nothing is
 * cached, so each invoke repeats the lookup.
 */
internal class InjectImageLoader(
    private val thisInject: KoinComponent
) : Function0<WelredorTracker> {
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null
    override fun invoke(): WelredorTracker {
        val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get<WelredorTracker>(qualifier, parameters)
    }
}
