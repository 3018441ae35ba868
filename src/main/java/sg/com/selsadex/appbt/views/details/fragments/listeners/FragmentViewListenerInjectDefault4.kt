/*
 * Resolves DeviceIdProvider for ArticleWebViewSubscribeEshopClickListener through Koin every time
 * it is invoked, acting as a lazy initializer.
 */
package sg.com.selsadex.appbt.views.details.fragments.listeners

import app.device.DeviceIdProvider
import org.koin.core.component.KoinScopeComponent
import sg.com.selsadex.appbt.views.details.fragments.listeners.ArticleWebViewSubscribeEshopClickListener

/**
 * Lazy initializer resolving [DeviceIdProvider] for [ArticleWebViewSubscribeEshopClickListener].
 */
class FragmentViewListenerInjectDefault4(private val component: ArticleWebViewSubscribeEshopClickListener) :
    () -> DeviceIdProvider {
    override fun invoke(): DeviceIdProvider {
        // The root scope is used unless the listener is itself a KoinScopeComponent; get throws if
        // no DeviceIdProvider is declared.
        val capturedScope = (component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope
        return capturedScope.get<DeviceIdProvider>(null, null)
    }
}
