/*
 * Resolves a ProgressDialogUseCase through Koin on each call. It uses the view's own scope when
 * the view is a KoinScopeComponent and the root scope otherwise. The qualifier and parameters are
 * always null, so the unqualified definition for that type is used.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.usecase.ProgressDialogUseCase

class PodcastPlayerViewImplInjectLambda(thisInject: PodcastPlayerViewImpl) :
    () -> ProgressDialogUseCase {
    private val thisInject: KoinComponent = thisInject
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    override fun invoke(): ProgressDialogUseCase {
        val component = thisInject
        // Each invoke makes a new lookup, so whether the same instance comes back depends on how
        // ProgressDialogUseCase is defined in that scope.
        return (if (component is KoinScopeComponent) component.scope
            else component.getKoin().scopeRegistry.rootScope)
            .get(ProgressDialogUseCase::class, qualifier, parameters)
    }
}
