/*
 * Resolves the PanoptesHandle from Koin by type alone each time it is invoked. An AnalyticManager
 * acts as the KoinComponent that supplies the scope.
 */
package sg.com.selsadex.appbt.domains

import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.platform.android.panoptes.PanoptesHandle

class AnalyticManagerInjectPanoptes : Lambda<PanoptesHandle>, () -> PanoptesHandle {
    private val thisInject: KoinComponent
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    constructor(thisInject: AnalyticManager) : super(0) {
        this.thisInject = thisInject
    }

    override fun invoke(): PanoptesHandle {
        // The Koin instance is read only when the component is not a KoinScopeComponent, because
        // the right side of the elvis operator is evaluated only then.
        val scope = (this.thisInject as? KoinScopeComponent)?.scope ?: this.thisInject.getKoin().scopeRegistry.rootScope
        return scope.get<PanoptesHandle>(PanoptesHandle::class, this.qualifier, this.parameters)
    }
}
