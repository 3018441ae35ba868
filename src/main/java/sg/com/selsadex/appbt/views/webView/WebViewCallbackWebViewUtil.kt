/*
 * Each call resolves a WebViewUtil from Koin, from the component's scope when scoped, else from
 * the global container.
 */
package sg.com.selsadex.appbt.views.webView

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import sg.com.selsadex.appbt.utils.WebViewUtil

class WebViewCallbackWebViewUtil(private val by: KoinComponent) : () -> WebViewUtil {
    override fun invoke(): WebViewUtil {
        return if (by is KoinScopeComponent) by.scope.get() else by.getKoin().get()
    }
}
