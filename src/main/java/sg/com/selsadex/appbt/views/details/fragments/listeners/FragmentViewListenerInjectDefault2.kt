/*
 * Resolves LoginManager from Koin on behalf of ArticleWebViewSubscribeEshopClickListener each time
 * it is invoked.
 */
package sg.com.selsadex.appbt.views.details.fragments.listeners

import org.koin.core.component.KoinScopeComponent
import sg.com.selsadex.appbt.views.details.fragments.listeners.ArticleWebViewSubscribeEshopClickListener
import sg.com.selsadex.loginmodule.LoginManager

/**
 * Lazy initializer resolving [LoginManager] for [ArticleWebViewSubscribeEshopClickListener].
 */
class FragmentViewListenerInjectDefault2(private val component: ArticleWebViewSubscribeEshopClickListener) :
    () -> LoginManager {
    override fun invoke(): LoginManager {
        // Falls back to the root scope unless the listener is a KoinScopeComponent; resolution
        // throws if LoginManager is not declared.
        val capturedScope = (component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope
        return capturedScope.get<LoginManager>(null, null)
    }
}
