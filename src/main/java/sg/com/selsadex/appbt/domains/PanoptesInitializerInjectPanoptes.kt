/*
 * Fetches the PanoptesHandle from Koin by type on each call, for a PanoptesInitializer acting as
 * the KoinComponent. No qualifier or parameters take part in the lookup.
 */
package sg.com.selsadex.appbt.domains

import kotlin.jvm.internal.Lambda
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.platform.android.panoptes.PanoptesHandle

class PanoptesInitializerInjectPanoptes : Lambda<PanoptesHandle>, () -> PanoptesHandle {
    private val thisInject: KoinComponent
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    constructor(thisInject: PanoptesInitializer) : super(0) {
        this.thisInject = thisInject
    }

    override fun invoke(): PanoptesHandle {
        val koin: Koin = this.thisInject.getKoin()
        // Chooses the initializer's own scope if it has one as a KoinScopeComponent; otherwise it
        // chooses the root scope.
        val scope = (this.thisInject as? KoinScopeComponent)?.scope ?: koin.scopeRegistry.rootScope
        return scope.get<PanoptesHandle>(PanoptesHandle::class, this.qualifier, this.parameters)
    }
}
