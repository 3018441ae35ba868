/*
 * Resolves StorageProvider from Koin for ArticleWebViewSubscribeEshopClickListener each time this
 * function object is called.
 */
package sg.com.selsadex.appbt.views.details.fragments.listeners

import org.koin.core.component.KoinScopeComponent
import sg.com.selsadex.appbt.views.details.fragments.listeners.ArticleWebViewSubscribeEshopClickListener
import storage.StorageProvider

/**
 * Lazy initializer resolving [StorageProvider] for [ArticleWebViewSubscribeEshopClickListener].
 */
class FragmentViewListenerInjectDefault3(private val component: ArticleWebViewSubscribeEshopClickListener) :
    () -> StorageProvider {
    override fun invoke(): StorageProvider {
        val capturedScope = (component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope
        // Null qualifier and parameters select the unnamed StorageProvider definition, looked up
        // in the listener's scope or the root scope.
        return capturedScope.get<StorageProvider>(null, null)
    }
}
