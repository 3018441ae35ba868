/*
 * Obtains the PodcastPlaybackManager for a BaseCardListenerImpl from Koin each time this
 * zero-argument function runs, so nothing is resolved at construction.
 */
package sg.com.selsadex.appbt.base.composeCardParser

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlaybackManager

class BaseCardListenerImplPodcastPlaybackManagerInject(thisInject: BaseCardListenerImpl) : () -> PodcastPlaybackManager {

    private val thisInject: KoinComponent = thisInject
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    override operator fun invoke(): PodcastPlaybackManager {
        // A KoinScopeComponent listener's own scope is searched; otherwise the search uses the
        // root scope returned by getKoin().
        val scope = when (thisInject) {
            is KoinScopeComponent -> thisInject.scope
            else -> thisInject.getKoin().scopeRegistry.rootScope
        }
        // The returned instance is either shared or fresh, depending on its Koin definition.
        return scope.get(PodcastPlaybackManager::class, qualifier, parameters)
    }
}
