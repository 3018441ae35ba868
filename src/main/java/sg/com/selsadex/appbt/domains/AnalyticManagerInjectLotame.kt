/*
 * Supplies the LotameProfile registered in Koin on behalf of an AnalyticManager. The lookup goes
 * by type only, with no qualifier or parameters, and runs again each time the function is called.
 */
package sg.com.selsadex.appbt.domains

import app.tracking.lotame.LotameProfile
import kotlin.jvm.internal.Lambda
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AnalyticManagerInjectLotame : Lambda<LotameProfile>, () -> LotameProfile {
    private val thisInject: KoinComponent
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    constructor(thisInject: AnalyticManager) : super(0) {
        this.thisInject = thisInject
    }

    override fun invoke(): LotameProfile {
        val koin: Koin = this.thisInject.getKoin()
        // The scope comes from the AnalyticManager itself when it implements KoinScopeComponent;
        // otherwise it comes from the Koin root scope.
        val scope = (this.thisInject as? KoinScopeComponent)?.scope ?: koin.scopeRegistry.rootScope
        return scope.get<LotameProfile>(LotameProfile::class, this.qualifier, this.parameters)
    }
}
