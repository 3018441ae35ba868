/*
 * Resolves a String definition tagged with the given string qualifier from Koin whenever it is
 * invoked. The AnalyticManager acts as the KoinComponent.
 */
package sg.com.selsadex.appbt.domains

import kotlin.jvm.internal.Lambda
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier

class AnalyticManagerInjectFeatureName : Lambda<String>, () -> String {
    private val thisInject: KoinComponent
    private val qualifier: StringQualifier
    private val parameters: (() -> ParametersHolder)? = null

    constructor(thisInject: AnalyticManager, qualifier: StringQualifier) : super(0) {
        this.thisInject = thisInject
        this.qualifier = qualifier
    }

    override fun invoke(): String {
        val koin: Koin = this.thisInject.getKoin()
        val scope = (this.thisInject as? KoinScopeComponent)?.scope ?: koin.scopeRegistry.rootScope
        // The explicit String class and the qualifier together select the definition. The
        // parameters field is always null, so nothing is supplied to the factory.
        return scope.get<String>(String::class, this.qualifier, this.parameters)
    }
}
