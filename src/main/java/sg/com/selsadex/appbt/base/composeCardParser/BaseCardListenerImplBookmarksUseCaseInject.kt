/*
 * Wraps the Koin lookup of BookmarksUseCase for a BaseCardListenerImpl in a function, so each
 * invocation resolves it again.
 */
package sg.com.selsadex.appbt.base.composeCardParser

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.views.bookmarks.BookmarksUseCase

class BaseCardListenerImplBookmarksUseCaseInject(thisInject: BaseCardListenerImpl) : () -> BookmarksUseCase {

    private val thisInject: KoinComponent = thisInject
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    override operator fun invoke(): BookmarksUseCase {
        // The listener's own scope is preferred when it implements KoinScopeComponent; otherwise
        // resolution happens in the root scope.
        val scope = when (thisInject) {
            is KoinScopeComponent -> thisInject.scope
            else -> thisInject.getKoin().scopeRegistry.rootScope
        }
        // Koin's definition decides whether repeated calls share one instance.
        return scope.get(BookmarksUseCase::class, qualifier, parameters)
    }
}
