/*
 * Supplies a WebViewUtil with a feature list that is bound in Koin under the qualifier given at
 * construction.
 */
package sg.com.selsadex.appbt.utils

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.StringQualifier

// Resolves the feature list from the component's own scope, or from the root scope.
class WebViewUtilInjectFeature1(
    thisInject: WebViewUtil,
    private val qualifier: StringQualifier
): () -> Any? {

    /**
     * Typed as KoinComponent so the check below can smart-cast it to KoinScopeComponent.
     */
    private val thisInject: KoinComponent = thisInject
    private val parameters: ParametersDefinition? = null

    /**
     * Only List is checked, and the element type is left unverified.
     */
    override operator fun invoke(): List<*> {
        return (if (thisInject is KoinScopeComponent)
            thisInject.scope else
                thisInject.getKoin().scopeRegistry.rootScope).get(
            qualifier,
            parameters
        )
    }

}
