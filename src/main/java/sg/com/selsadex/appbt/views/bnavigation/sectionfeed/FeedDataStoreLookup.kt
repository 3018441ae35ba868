package sg.com.selsadex.appbt.views.bnavigation.sectionfeed

import app.feed.state.FeedBookmarkStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves FeedBookmarkStore from the view model's Koin scope on every invoke, not at construction;
 * the result is typed Any, so callers must cast it.
 */
class FeedDataStoreLookup(
    viewModel: BaseSectionFeedViewModel,
) : () -> Any {
    private val component: KoinComponent = viewModel
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    override fun invoke(): Any {
        val scope = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope
        return scope.get(FeedBookmarkStore::class, qualifier, parameters)
    }
}
