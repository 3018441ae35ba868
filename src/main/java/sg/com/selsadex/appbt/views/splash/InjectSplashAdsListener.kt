/*
 * Resolves the unqualified SplashAdsListener from Koin on each invoke. The lookup uses the
 * component's own scope when it is a KoinScopeComponent, and the root scope otherwise. It passes
 * the ParametersDefinition given at construction, which Koin calls during that lookup to build the
 * definition's parameters.
 */
package sg.com.selsadex.appbt.views.splash

import app.ads.SplashAdsListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class InjectSplashAdsListener(
    private val thisInject: KoinComponent,
    parametersDefinition: ParametersDefinition
) : Function0<SplashAdsListener> {
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition = parametersDefinition
    override fun invoke(): SplashAdsListener {
        val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get<SplashAdsListener>(qualifier, parameters)
    }
}
