/*
 * Resolves a PrebidAdsConfig from Koin on each invoke, selected by the StringQualifier given at
 * construction. Separate instances built with different qualifier names can therefore pick
 * separate definitions. The lookup uses the component's own scope if it has one, otherwise the
 * root scope, and passes no parameters.
 */
package sg.com.selsadex.appbt.views.splash

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import sg.com.selsadex.appbt.flagpole.PrebidAdsConfig

internal class InjectPrebidAdsConfig(
    private val thisInject: KoinComponent,
    stringQualifier: StringQualifier
) : Function0<PrebidAdsConfig> {
    private val qualifier: Qualifier = stringQualifier
    private val parameters: ParametersDefinition? = null
    override fun invoke(): PrebidAdsConfig {
        val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get<PrebidAdsConfig>(qualifier, parameters)
    }
}
