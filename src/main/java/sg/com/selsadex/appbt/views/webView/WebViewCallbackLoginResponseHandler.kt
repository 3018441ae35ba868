/*
 * Each call returns a WebLoginResponseHandler from Koin. It looks in the component's scope if it
 * has one, and falls back to the global container otherwise.
 */
package sg.com.selsadex.appbt.views.webView

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import sg.com.selsadex.appbt.views.login.WebLoginResponseHandler

class WebViewCallbackLoginResponseHandler(private val by: KoinComponent) : () -> WebLoginResponseHandler {
    override fun invoke(): WebLoginResponseHandler {
        return if (by is KoinScopeComponent) by.scope.get() else by.getKoin().get()
    }
}
