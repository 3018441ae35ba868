/*
 * Supplies the LotameProfile from Koin for a DeviceIdStore, resolved by type each time the
 * function runs. The qualifier and parameters are both always null.
 */
package sg.com.selsadex.appbt.domains

import app.tracking.lotame.LotameProfile
import kotlin.jvm.internal.Lambda
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DeviceIdStoreInjectLotame : Lambda<LotameProfile>, () -> LotameProfile {
    private val thisInject: KoinComponent
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    constructor(thisInject: DeviceIdStore) : super(0) {
        this.thisInject = thisInject
    }

    override fun invoke(): LotameProfile {
        val koin: Koin = this.thisInject.getKoin()
        // Prefers the store's own scope if it is a KoinScopeComponent; otherwise it falls back to
        // the root scope of the Koin instance.
        val scope = (this.thisInject as? KoinScopeComponent)?.scope ?: koin.scopeRegistry.rootScope
        return scope.get<LotameProfile>(LotameProfile::class, this.qualifier, this.parameters)
    }
}
