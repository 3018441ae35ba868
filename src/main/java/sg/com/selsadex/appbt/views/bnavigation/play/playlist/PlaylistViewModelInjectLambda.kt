/*
 * Resolves a PlaylistAnalytics instance for a PlaylistViewModel whenever invoke() runs, using the
 * view model's own Koin scope when it has one.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist

import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Initializer of the lazy created by inject(): resolves [PlaylistAnalytics] from the component's Koin scope.
 */
class PlaylistViewModelInjectLambda(viewModel: PlaylistViewModel) : Lambda<Any>(0), () -> Any {
    private val thisInject: KoinComponent = viewModel
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    override fun invoke(): Any {
        val component = thisInject
        // A scoped component resolves from its scope; any other component uses the global Koin
        // container with the default, parameterless definition.
        return if (component is KoinScopeComponent) {
            component.scope.get<PlaylistAnalytics>(PlaylistAnalytics::class, qualifier, parameters)
        } else {
            component.getKoin().get<PlaylistAnalytics>(PlaylistAnalytics::class, qualifier, parameters)
        }
    }
}
