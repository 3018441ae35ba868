/*
 * Resolves a Boolean from Koin under the string qualifier given at construction, each time it is
 * invoked. The PanoptesInitializer acts as the KoinComponent.
 */
package sg.com.selsadex.appbt.domains

import kotlin.jvm.internal.Lambda
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier

class PanoptesInitializerInjectFeatureFlag : Lambda<Boolean>, () -> Boolean {
    private val thisInject: KoinComponent
    private val qualifier: StringQualifier
    private val parameters: (() -> ParametersHolder)? = null

    constructor(thisInject: PanoptesInitializer, qualifier: StringQualifier) : super(0) {
        this.thisInject = thisInject
        this.qualifier = qualifier
    }

    override fun invoke(): Boolean {
        val koin: Koin = this.thisInject.getKoin()
        val scope = (this.thisInject as? KoinScopeComponent)?.scope ?: koin.scopeRegistry.rootScope
        // With the type Boolean and the qualifier both given, the qualifier decides which Boolean
        // definition is returned. The parameters passed are always null.
        return scope.get<Boolean>(this.qualifier, this.parameters)
    }
}
