/*
 * Resolves InAppPurchaseTracker from Koin for a SettingClickListener, with a fresh lookup on every
 * invocation of this function.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.listeners

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import sg.com.selsadex.appbt.inapppurchase.InAppPurchaseTracker

class SettingClickListenerInjectDefault5(thisInject: SettingClickListener) :
    () -> InAppPurchaseTracker
{
    private val thisInject: KoinComponent = thisInject

    override operator fun invoke(): InAppPurchaseTracker {
        val thiz = this.thisInject

        // The scope is chosen per call: the listener's own scope when it is a KoinScopeComponent,
        // otherwise the root.
        return (if (thiz is KoinScopeComponent) thiz.scope else thiz.getKoin().scopeRegistry.rootScope).get(InAppPurchaseTracker::class, null, null)
    }
}
