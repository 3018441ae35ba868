/*
 * Each call resolves a LoginManager from Koin. It uses the component's scope when it is scoped,
 * otherwise the global container.
 */
package sg.com.selsadex.appbt.views.webView

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import sg.com.selsadex.loginmodule.LoginManager

class WebViewCallbackLoginManager(private val by: KoinComponent) : () -> LoginManager {
    override fun invoke(): LoginManager {
        return if (by is KoinScopeComponent) by.scope.get() else by.getKoin().get()
    }
}
