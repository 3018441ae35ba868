/*
 * Looks up WebViewUtil in Koin for a SettingClickListener whenever this function is invoked.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.listeners

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import sg.com.selsadex.appbt.utils.WebViewUtil

class SettingClickListenerInjectDefault7(thisInject: SettingClickListener) :
    () -> WebViewUtil
{
    private val thisInject: KoinComponent = thisInject

    override operator fun invoke(): WebViewUtil {
        val thiz = this.thisInject

        // A scoped listener resolves from its own scope, and any other listener resolves from the
        // root scope, unqualified.
        return (if (thiz is KoinScopeComponent) thiz.scope else thiz.getKoin().scopeRegistry.rootScope).get(WebViewUtil::class, null, null)
    }
}
