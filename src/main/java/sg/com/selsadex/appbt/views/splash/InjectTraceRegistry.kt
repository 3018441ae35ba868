/*
 * Resolves the unqualified TraceRegistry from Koin on each invoke, with no parameters. The lookup
 * uses the component's own scope when it is a KoinScopeComponent, and the root scope otherwise.
 * Nothing is stored between calls.
 */
package sg.com.selsadex.appbt.views.splash

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.perf.TraceRegistry

internal class InjectTraceRegistry(
    private val thisInject: KoinComponent
) : Function0<TraceRegistry> {
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null
    override fun invoke(): TraceRegistry {
        val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get<TraceRegistry>(qualifier, parameters)
    }
}
