/*
 * Fetches the LoginManager from Koin on each call. It looks it up by type alone, because the
 * qualifier is always null.
 */
package sg.com.selsadex.appbt.domains

import kotlin.jvm.internal.Lambda
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.loginmodule.LoginManager

class AnalyticManagerInjectLoginManager : Lambda<LoginManager>, () -> LoginManager {
    private val thisInject: KoinComponent
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    constructor(thisInject: AnalyticManager) : super(0) {
        this.thisInject = thisInject
    }

    override fun invoke(): LoginManager {
        val koin: Koin = this.thisInject.getKoin()
        // A KoinScopeComponent resolves from its own scope; any other component falls back to the
        // root scope of its Koin.
        val scope = (this.thisInject as? KoinScopeComponent)?.scope ?: koin.scopeRegistry.rootScope
        return scope.get<LoginManager>(LoginManager::class, this.qualifier, this.parameters)
    }
}
