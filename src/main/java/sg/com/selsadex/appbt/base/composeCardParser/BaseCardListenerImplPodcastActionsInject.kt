/*
 * Supplies PodcastActions to a BaseCardListenerImpl through Koin, performing the lookup only when
 * the function is invoked.
 */
package sg.com.selsadex.appbt.base.composeCardParser

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import podcast.actions.PodcastActions

class BaseCardListenerImplPodcastActionsInject(thisInject: BaseCardListenerImpl) : () -> PodcastActions {

    private val thisInject: KoinComponent = thisInject
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    override operator fun invoke(): PodcastActions {
        // Listeners with a scope of their own resolve there, and any other listener reads from the
        // root scope.
        val scope = when (thisInject) {
            is KoinScopeComponent -> thisInject.scope
            else -> thisInject.getKoin().scopeRegistry.rootScope
        }
        // No qualifier or parameters are supplied.
        return scope.get(PodcastActions::class, qualifier, parameters)
    }
}
