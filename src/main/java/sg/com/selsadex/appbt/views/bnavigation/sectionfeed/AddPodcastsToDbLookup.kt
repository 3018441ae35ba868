/*
 * Fetches AddPodcastsToDbInjector from Koin on every invoke rather than at construction, asking
 * for the unqualified definition with no parameters; the result is typed Any, so callers must cast
 * it.
 */
package sg.com.selsadex.appbt.views.bnavigation.sectionfeed

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases.AddPodcastsToDbInjector

class AddPodcastsToDbLookup(
    viewModel: BaseSectionFeedViewModel,
) : () -> Any {
    private val component: KoinComponent = viewModel
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    override fun invoke(): Any {
        // Uses the view model's own scope when it has one, otherwise the root scope.
        val scope = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope
        return scope.get(AddPodcastsToDbInjector::class, qualifier, parameters)
    }
}
