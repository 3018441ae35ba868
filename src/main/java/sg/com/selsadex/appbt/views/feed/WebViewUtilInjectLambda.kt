/*
 * Supplies a WebViewUtil from Koin on each call. It resolves from the client's own scope when the
 * client is a KoinScopeComponent, and otherwise from the root scope, with no qualifier or
 * parameters and no caching.
 */
package sg.com.selsadex.appbt.views.feed

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import sg.com.selsadex.appbt.views.feed.LoginWebViewClient
import sg.com.selsadex.appbt.utils.WebViewUtil

class WebViewUtilInjectLambda(webViewClient: LoginWebViewClient) :
    Function0<WebViewUtil> {
    private val thisInject: KoinComponent = webViewClient

    override fun invoke(): WebViewUtil {
        return (
            if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        ).get(
            WebViewUtil::class, null, null
        )
    }
}
