package sg.com.selsadex.appbt.casting

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlaybackManager

/**
 * Gets a PodcastPlaybackManager from Koin through the given component on every invocation, passing
 * the optional qualifier and parameter factory. This lets it serve as the initializer of a lazy
 * value.
 */
class PlayerLazyInitializer(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> ParametersHolder)? = null
) : Function0<PodcastPlaybackManager> {
    override fun invoke(): PodcastPlaybackManager {
        return thisInject.get(qualifier, parameters)
    }
}
