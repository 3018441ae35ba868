/*
 * Supplies a ComposeThemeRenderer with its ContentRenderer, resolving it from Koin each time it is
 * invoked rather than at construction.
 */
package sg.com.selsadex.appbt.utils

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.ui.compose.ContentRenderer

// Resolves the dependency from the component's own scope, or from the root scope.
class ComposeManagerInjectDefault1(
    thisInject: ComposeThemeRenderer
): () -> Any? {

    /**
     * Assigning the argument here requires ComposeThemeRenderer to be a KoinComponent.
     */
    private val thisInject: KoinComponent = thisInject
    private val qualifier: Qualifier? = null
    /**
     * A null qualifier and null parameters mean the default, argument-free ContentRenderer
     * definition.
     */
    private val parameters: ParametersDefinition? = null

    override operator fun invoke(): ContentRenderer {
        return (if (thisInject is KoinScopeComponent)
            thisInject.scope else
                thisInject.getKoin().scopeRegistry.rootScope).get(
            qualifier,
            parameters
        )
    }

}
