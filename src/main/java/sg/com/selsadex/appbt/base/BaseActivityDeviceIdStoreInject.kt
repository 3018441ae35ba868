/*
 * Acts as a zero-argument function that fetches the DeviceIdStore for a BaseActivity from Koin on
 * each invocation.
 */
package sg.com.selsadex.appbt.base

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.domains.DeviceIdStore

class BaseActivityDeviceIdStoreInject(thisInject: BaseActivity) : () -> DeviceIdStore {

    private val thisInject: KoinComponent = thisInject
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    override operator fun invoke(): DeviceIdStore {
        // An activity without its own Koin scope resolves from the root scope, and the null
        // qualifier and parameters select the unqualified definition.
        val scope = when (thisInject) {
            is KoinScopeComponent -> thisInject.scope
            else -> thisInject.getKoin().scopeRegistry.rootScope
        }
        return scope.get(DeviceIdStore::class, qualifier, parameters)
    }
}
