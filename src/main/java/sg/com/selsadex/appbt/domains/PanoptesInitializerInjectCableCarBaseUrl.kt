/*
 * Supplies the CableCarBaseUrlSource registered in Koin for a PanoptesInitializer, resolved by
 * type alone on every call. The qualifier and parameters are fixed at null, so exactly the
 * unqualified definition of that type is requested.
 */
package sg.com.selsadex.appbt.domains

import kotlin.jvm.internal.Lambda
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.CableCarBaseUrlSource

class PanoptesInitializerInjectCableCarBaseUrl : Lambda<CableCarBaseUrlSource>, () -> CableCarBaseUrlSource {
    private val thisInject: KoinComponent
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    constructor(thisInject: PanoptesInitializer) : super(0) {
        this.thisInject = thisInject
    }

    override fun invoke(): CableCarBaseUrlSource {
        val koin: Koin = this.thisInject.getKoin()
        // A KoinScopeComponent resolves from its own scope; any other component falls back to the
        // root scope of its Koin instance.
        val scope = (this.thisInject as? KoinScopeComponent)?.scope ?: koin.scopeRegistry.rootScope
        return scope.get<CableCarBaseUrlSource>(CableCarBaseUrlSource::class, this.qualifier, this.parameters)
    }
}
