/*
 * Resolves NavigationCallbacks from Koin for a SettingClickListener, as a no-argument function
 * that looks it up again on each call.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.listeners

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks

class SettingClickListenerInjectDefault1(thisInject: SettingClickListener) :
    () -> NavigationCallbacks
{
    private val thisInject: KoinComponent = thisInject

    override operator fun invoke(): NavigationCallbacks {
        val thiz = this.thisInject

        // Scoped components look up in their own scope and others in the root scope, with no
        // qualifier or parameters.
        return (if (thiz is KoinScopeComponent) thiz.scope else thiz.getKoin().scopeRegistry.rootScope).get(NavigationCallbacks::class, null, null)
    }
}
