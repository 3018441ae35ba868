package sg.com.selsadex.appbt.views.details.fragments.listeners

import org.koin.core.component.KoinScopeComponent
import sg.com.selsadex.appbt.views.details.fragments.listeners.ArticleWebViewSubscribeEshopClickListener as FragmentViewListener
import sg.com.selsadex.loginmodule.LoginManager

/**
 * Lazy initializer resolving [LoginManager] for [FragmentViewListener].
 */
class FragmentViewListenerInjectDefault2(private val component: FragmentViewListener) :
    () -> LoginManager {
    override fun invoke(): LoginManager {
        // Uses the component's own Koin scope if it has one, otherwise the root scope. Throws if
        // LoginManager has no definition.
        val capturedScope = (component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope
        return capturedScope.get<LoginManager>(null, null)
    }
}
