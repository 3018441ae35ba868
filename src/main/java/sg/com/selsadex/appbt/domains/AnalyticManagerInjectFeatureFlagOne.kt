/*
 * Resolves a Boolean from Koin under the string qualifier given at construction, each time it is
 * invoked. The AnalyticManager passed in must be a KoinComponent, because it is stored in a field
 * of that type.
 */
package sg.com.selsadex.appbt.domains

import kotlin.jvm.internal.Lambda
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier

class AnalyticManagerInjectFeatureFlagOne : Lambda<Boolean>, () -> Boolean {
    private val thisInject: KoinComponent
    private val qualifier: StringQualifier
    private val parameters: (() -> ParametersHolder)? = null

    constructor(thisInject: AnalyticManager, qualifier: StringQualifier) : super(0) {
        this.thisInject = thisInject
        this.qualifier = qualifier
    }

    override fun invoke(): Boolean {
        val koin: Koin = this.thisInject.getKoin()
        // Uses the component's own scope when it is a KoinScopeComponent; otherwise it uses the
        // root scope of its Koin instance.
        val scope = (this.thisInject as? KoinScopeComponent)?.scope ?: koin.scopeRegistry.rootScope
        return scope.get<Boolean>(this.qualifier, this.parameters)
    }
}
