/*
 * Looks up PodcastActions through Koin each time invoke runs, passing a null qualifier and null
 * parameters, and returns it as Any.
 */
package sg.com.selsadex.appbt.views.bnavigation.sectionfeed

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import podcast.actions.PodcastActions

class PodcastActionsLookup(
    viewModel: BaseSectionFeedViewModel,
) : () -> Any {
    private val component: KoinComponent = viewModel
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    override fun invoke(): Any {
        // The scope decides which instance is found: the view model's scope if it is a
        // KoinScopeComponent, else the root scope.
        val scope = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope
        return scope.get(PodcastActions::class, qualifier, parameters)
    }
}
