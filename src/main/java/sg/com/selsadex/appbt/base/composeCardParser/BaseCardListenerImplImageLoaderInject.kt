/*
 * Provides the ImageLoader to a BaseCardListenerImpl through a zero-argument function that queries
 * Koin on each call.
 */
package sg.com.selsadex.appbt.base.composeCardParser

import app.analytics.welredor.ImageLoader
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BaseCardListenerImplImageLoaderInject(thisInject: BaseCardListenerImpl) : () -> ImageLoader {

    private val thisInject: KoinComponent = thisInject
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    override operator fun invoke(): ImageLoader {
        // Scope-aware listeners resolve in their own scope, and all others use the root scope from
        // getKoin().
        val scope = when (thisInject) {
            is KoinScopeComponent -> thisInject.scope
            else -> thisInject.getKoin().scopeRegistry.rootScope
        }
        // Passes no qualifier and no parameters.
        return scope.get(ImageLoader::class, qualifier, parameters)
    }
}
