/*
 * Fetches StorageProvider from Koin on behalf of a SettingClickListener each time it is called as
 * a function.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.listeners

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import storage.StorageProvider

class SettingClickListenerInjectDefault4(thisInject: SettingClickListener) :
    () -> StorageProvider
{
    private val thisInject: KoinComponent = thisInject

    override operator fun invoke(): StorageProvider {
        val thiz = this.thisInject

        // A scoped listener uses its scope, and any other listener uses the root scope, with no
        // qualifier or parameters.
        return (if (thiz is KoinScopeComponent) thiz.scope else thiz.getKoin().scopeRegistry.rootScope).get(StorageProvider::class, null, null)
    }
}
