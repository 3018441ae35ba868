package sg.com.selsadex.appbt.views.bnavigation.quiz

import sg.com.selsadex.appbt.views.feed.FeedService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves FeedService for the view model from Koin, with no qualifier and no parameters.
 */
class TMWordQuizViewModelInjectDefault1(viewModel: TMWordQuizViewModel) :
    Function0<FeedService> {
    private val component: KoinComponent = viewModel
    private val qualifier: Qualifier? = null
    private val parameters: Function0<ParametersHolder>? = null
    override fun invoke(): FeedService {
        val component = component
        val qualifier = qualifier
        val parameters = parameters
        // A KoinScopeComponent gives its own scope; otherwise the scope comes from
        // Koin's root scope.
        val scope = if (component is KoinScopeComponent) component.scope
            else component.getKoin().scopeRegistry.rootScope
        return scope.get(
            FeedService::class,
            qualifier,
            parameters
        )
    }
}
