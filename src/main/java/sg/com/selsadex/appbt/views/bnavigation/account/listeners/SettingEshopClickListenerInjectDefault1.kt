/*
 * Resolves NavigationCallbacks from Koin for a SettingEshopClickListener, repeating the lookup
 * each time this function is invoked.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.listeners

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks

class SettingEshopClickListenerInjectDefault1(thisInject: SettingEshopClickListener) :
    () -> NavigationCallbacks
{
    // This is stored as a KoinComponent, which compiles only because SettingEshopClickListener
    // implements that interface.
    private val thisInject: KoinComponent = thisInject

    override operator fun invoke(): NavigationCallbacks {
        val thiz = this.thisInject

        // The listener's scope is used when it has one, otherwise the root scope, with no
        // qualifier or parameters.
        return (if (thiz is KoinScopeComponent) thiz.scope else thiz.getKoin().scopeRegistry.rootScope).get(NavigationCallbacks::class, null, null)
    }
}
