/*
 * Returns the DeviceIdProvider registered in Koin, resolved for a SettingClickListener on every
 * invocation.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.listeners

import app.device.DeviceIdProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class SettingClickListenerInjectDefault3(thisInject: SettingClickListener) :
    () -> DeviceIdProvider
{
    private val thisInject: KoinComponent = thisInject

    override operator fun invoke(): DeviceIdProvider {
        val thiz = this.thisInject

        // The lookup goes to the listener's own scope if it has one, otherwise to the root scope,
        // without a qualifier.
        return (if (thiz is KoinScopeComponent) thiz.scope else thiz.getKoin().scopeRegistry.rootScope).get(DeviceIdProvider::class, null, null)
    }
}
