/*
 * Resolves NavigationCallbacks for ArticleWebViewSubscribeEshopClickListener from Koin when
 * invoked, as a lazy initializer function.
 */
package sg.com.selsadex.appbt.views.details.fragments.listeners

import org.koin.core.component.KoinScopeComponent
import sg.com.selsadex.appbt.views.details.fragments.listeners.ArticleWebViewSubscribeEshopClickListener
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks

/**
 * Lazy initializer resolving [NavigationCallbacks] for [ArticleWebViewSubscribeEshopClickListener].
 */
class FragmentViewListenerInjectDefault1(private val component: ArticleWebViewSubscribeEshopClickListener) :
    () -> NavigationCallbacks {
    override fun invoke(): NavigationCallbacks {
        // Prefers the listener's own scope if it is a KoinScopeComponent, else the Koin root
        // scope; get throws when no definition matches.
        val capturedScope = (component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope
        return capturedScope.get<NavigationCallbacks>(null, null)
    }
}
