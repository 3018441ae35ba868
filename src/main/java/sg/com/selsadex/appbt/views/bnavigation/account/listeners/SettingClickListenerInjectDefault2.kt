/*
 * Looks up LoginManager through Koin for a SettingClickListener whenever this function is invoked.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.listeners

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import sg.com.selsadex.loginmodule.LoginManager

class SettingClickListenerInjectDefault2(thisInject: SettingClickListener) :
    () -> LoginManager
{
    private val thisInject: KoinComponent = thisInject

    override operator fun invoke(): LoginManager {
        val thiz = this.thisInject

        // A KoinScopeComponent resolves from its own scope, and any other component falls back to
        // the root scope, unqualified.
        return (if (thiz is KoinScopeComponent) thiz.scope else thiz.getKoin().scopeRegistry.rootScope).get(LoginManager::class, null, null)
    }
}
