/*
 * Resolves a PrebidAdsConfig for a TMWordQuizViewModel from Koin. It uses the named definition
 * chosen by the StringQualifier passed in, the view model's scope when it is a KoinScopeComponent,
 * and the root scope otherwise.
 */
package sg.com.selsadex.appbt.views.bnavigation.quiz

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import sg.com.selsadex.appbt.flagpole.PrebidAdsConfig

class TMWordQuizViewModelInjectFeature1(viewModel: TMWordQuizViewModel, qualifier: StringQualifier) :
    Function0<PrebidAdsConfig> {
    private val component: KoinComponent = viewModel
    /**
     * The lookup only matches a definition registered under this qualifier; if none exists, Koin
     * throws when invoke runs.
     */
    private val qualifier: Qualifier? = qualifier
    /**
     * No parameters are passed to the definition.
     */
    private val parameters: Function0<ParametersHolder>? = null
    override fun invoke(): PrebidAdsConfig {
        val component = component
        val qualifier = qualifier
        val parameters = parameters
        // A KoinScopeComponent gives its own scope; otherwise the scope comes from
        // Koin's root scope.
        val scope = if (component is KoinScopeComponent) component.scope
            else component.getKoin().scopeRegistry.rootScope
        return scope.get(
            PrebidAdsConfig::class,
            qualifier,
            parameters
        )
    }
}
