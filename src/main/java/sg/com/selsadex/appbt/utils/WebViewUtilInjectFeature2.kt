/*
 * Supplies a WebViewUtil with a PatternMatcher that is bound in Koin under the string qualifier
 * given at construction.
 */
package sg.com.selsadex.appbt.utils

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.StringQualifier
import sg.com.selsadex.appbt.flagpole.PatternMatcher

// Resolves the pattern matcher from the component's own scope, or from the root scope.
class WebViewUtilInjectFeature2(
    thisInject: WebViewUtil,
    private val qualifier: StringQualifier
): () -> Any? {

    /**
     * Typed as KoinComponent so the check below can smart-cast it to KoinScopeComponent.
     */
    private val thisInject: KoinComponent = thisInject
    private val parameters: ParametersDefinition? = null

    /**
     * The named qualifier selects which PatternMatcher binding is fetched, with no parameters
     * passed.
     */
    override operator fun invoke(): PatternMatcher {
        return (if (thisInject is KoinScopeComponent)
            thisInject.scope else
                thisInject.getKoin().scopeRegistry.rootScope).get(
            qualifier,
            parameters
        )
    }

}
