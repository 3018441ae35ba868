/*
 * Returns the BookmarksUseCase registered in Koin, resolved again on each invoke with no qualifier
 * or parameters and handed back as Any for the caller to cast.
 */
package sg.com.selsadex.appbt.views.bnavigation.sectionfeed

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.views.bookmarks.BookmarksUseCase

class BookmarksUseCaseLookup(
    viewModel: BaseSectionFeedViewModel,
) : () -> Any {
    private val component: KoinComponent = viewModel
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    override fun invoke(): Any {
        // A scoped view model resolves from its own scope; any other component falls back to the
        // root scope.
        val scope = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope
        return scope.get(BookmarksUseCase::class, qualifier, parameters)
    }
}
