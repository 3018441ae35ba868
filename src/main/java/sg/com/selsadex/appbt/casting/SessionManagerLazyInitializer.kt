/*
 * Each invocation fetches a CastingStatusFlow from Koin through the supplied component, qualifier
 * and parameter factory, so it can act as the initializer of a lazy property.
 */
package sg.com.selsadex.appbt.casting

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SessionManagerLazyInitializer(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> ParametersHolder)? = null
) : Function0<CastingStatusFlow> {
    override fun invoke(): CastingStatusFlow {
        return thisInject.get(qualifier, parameters)
    }
}
