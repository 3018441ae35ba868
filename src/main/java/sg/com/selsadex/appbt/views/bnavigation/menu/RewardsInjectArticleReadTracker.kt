package sg.com.selsadex.appbt.views.bnavigation.menu

import org.koin.core.component.KoinComponent
import sg.com.selsadex.appbt.views.bnavigation.menu.CampaignWebViewInterface
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import tracking.ArticleReadTracker

/**
 * @suppress
 */
class RewardsInjectArticleReadTracker(rewardsInterface: CampaignWebViewInterface) : () -> ArticleReadTracker {
    val thisInject: KoinComponent = rewardsInterface

    override fun invoke(): ArticleReadTracker = thisInject.run {
        // A KoinScopeComponent resolves from its own scope, anything else from the root scope. The
        // lookup is repeated on every invocation.
        val effectiveScope = if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope
        effectiveScope.get(ArticleReadTracker::class, qualifier, parameters)
    }

    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null
}
