/*
 * Resolves WebViewUtil from Koin each time it is invoked, using the share manager's own scope when
 * it is a KoinScopeComponent and the root scope otherwise.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import sg.com.selsadex.appbt.utils.WebViewUtil

/**
 * Deferred Koin lookup for WebViewUtil.
 */
class DetailShareManagerWebViewUtilLookup(
    shareManager: DetailShareManager,
) : () -> Any? {
    private val component: KoinComponent = shareManager

    override fun invoke(): Any? {
        val scope =
            if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(WebViewUtil::class, null, null)
    }
}
