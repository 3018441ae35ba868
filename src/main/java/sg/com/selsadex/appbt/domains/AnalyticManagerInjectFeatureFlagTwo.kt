/*
 * Each call looks up a Boolean in Koin by type plus the string qualifier fixed at construction.
 * The AnalyticManager serves as the KoinComponent whose scope is searched.
 */
package sg.com.selsadex.appbt.domains

import kotlin.jvm.internal.Lambda
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier

class AnalyticManagerInjectFeatureFlagTwo : Lambda<Boolean>, () -> Boolean {
    private val thisInject: KoinComponent
    private val qualifier: StringQualifier
    private val parameters: (() -> ParametersHolder)? = null

    constructor(thisInject: AnalyticManager, qualifier: StringQualifier) : super(0) {
        this.thisInject = thisInject
        this.qualifier = qualifier
    }

    override fun invoke(): Boolean {
        val koin: Koin = this.thisInject.getKoin()
        val scope = (this.thisInject as? KoinScopeComponent)?.scope ?: koin.scopeRegistry.rootScope
        // The parameters field stays null, so no parameters reach the definition. If no Boolean
        // definition matches the qualifier, Koin throws instead of returning.
        return scope.get<Boolean>(this.qualifier, this.parameters)
    }
}
