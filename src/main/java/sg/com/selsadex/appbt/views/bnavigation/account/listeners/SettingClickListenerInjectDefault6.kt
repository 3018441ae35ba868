/*
 * Supplies AnalyticsAccountBase from Koin to a SettingClickListener through a no-argument function
 * that resolves it on each call.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.listeners

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import sg.com.selsadex.appbt.views.bnavigation.account.AnalyticsAccountBase

class SettingClickListenerInjectDefault6(thisInject: SettingClickListener) :
    () -> AnalyticsAccountBase
{
    private val thisInject: KoinComponent = thisInject

    override operator fun invoke(): AnalyticsAccountBase {
        val thiz = this.thisInject

        // Lookup uses the listener's scope when it is a KoinScopeComponent, otherwise the root
        // scope, passing no qualifier or parameters.
        return (if (thiz is KoinScopeComponent) thiz.scope else thiz.getKoin().scopeRegistry.rootScope).get(AnalyticsAccountBase::class, null, null)
    }
}
