/*
 * Resolves EpaperDetailUseCaseHolder from Koin on demand for a DetailShareManager: each call uses
 * the manager's own scope if it has one, else the root scope, with no qualifier or parameters.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.usecases.EpaperDetailUseCaseHolder

/**
 * Deferred Koin lookup for EpaperDetailUseCaseHolder.
 */
class DetailShareManagerUseCaseLookup(shareManager: DetailShareManager) : () -> Any? {
    /**
     * Compiles only because DetailShareManager is a KoinComponent.
     */
    private val component: KoinComponent = shareManager

    override fun invoke(): Any? {
        val scope =
            if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(EpaperDetailUseCaseHolder::class, null, null)
    }
}
