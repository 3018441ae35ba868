/*
 * Resolves TmPodcastUseCase from Koin on each invoke, using the default unqualified definition
 * with no parameters; callers receive Any and must cast it.
 */
package sg.com.selsadex.appbt.views.bnavigation.sectionfeed

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases.TmPodcastUseCase

class TmPodcastUseCaseLookup(
    viewModel: BaseSectionFeedViewModel,
) : () -> Any {
    private val component: KoinComponent = viewModel
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    override fun invoke(): Any {
        // Scoped view models resolve within their own scope, so instances scoped there are used;
        // any other component reads the root scope.
        val scope = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope
        return scope.get(TmPodcastUseCase::class, qualifier, parameters)
    }
}
