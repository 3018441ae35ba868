/*
 * Resolves the RemoteConfigClient from Koin by type on every call, on behalf of a
 * PanoptesInitializer. The qualifier and parameters are both always null.
 */
package sg.com.selsadex.appbt.domains

import kotlin.jvm.internal.Lambda
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigClient

/**
 * Declared internal, so only code in the same module can construct it.
 */
internal class PanoptesInitializerInjectRemoteConfigClient : Lambda<RemoteConfigClient>, () -> RemoteConfigClient {
    private val thisInject: KoinComponent
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    constructor(thisInject: PanoptesInitializer) : super(0) {
        this.thisInject = thisInject
    }

    override fun invoke(): RemoteConfigClient {
        val koin: Koin = this.thisInject.getKoin()
        // The scope is the initializer's own when it implements KoinScopeComponent; otherwise it
        // is the root scope of its Koin instance.
        val scope = (this.thisInject as? KoinScopeComponent)?.scope ?: koin.scopeRegistry.rootScope
        return scope.get<RemoteConfigClient>(RemoteConfigClient::class, this.qualifier, this.parameters)
    }
}
