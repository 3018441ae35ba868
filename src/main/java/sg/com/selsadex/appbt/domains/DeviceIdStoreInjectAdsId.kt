/*
 * Resolves a RetrieveAdsIdUseCase from Koin by type on every call. A DeviceIdStore acts as the
 * KoinComponent whose scope is searched, and no qualifier or parameters are used.
 */
package sg.com.selsadex.appbt.domains

import kotlin.jvm.internal.Lambda
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.views.aaid.RetrieveAdsIdUseCase

class DeviceIdStoreInjectAdsId : Lambda<RetrieveAdsIdUseCase>, () -> RetrieveAdsIdUseCase {
    private val thisInject: KoinComponent
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    /**
     * DeviceIdStore must implement KoinComponent, since it is stored in a field of that type. The
     * 0 passed to Lambda is the arity of the no-argument invoke.
     */
    constructor(thisInject: DeviceIdStore) : super(0) {
        this.thisInject = thisInject
    }

    override fun invoke(): RetrieveAdsIdUseCase {
        val koin: Koin = this.thisInject.getKoin()
        val scope = (this.thisInject as? KoinScopeComponent)?.scope ?: koin.scopeRegistry.rootScope
        return scope.get<RetrieveAdsIdUseCase>(RetrieveAdsIdUseCase::class, this.qualifier, this.parameters)
    }
}
