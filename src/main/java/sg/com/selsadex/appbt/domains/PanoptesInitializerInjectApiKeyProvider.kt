/*
 * Resolves an ApiKeyProvider from Koin on behalf of a PanoptesInitializer. Each call looks up the
 * type together with the string qualifier given at construction, so several providers can coexist
 * under different qualifiers.
 */
package sg.com.selsadex.appbt.domains

import kotlin.jvm.internal.Lambda
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import sg.com.selsadex.network.interceptors.ApiKeyProvider

class PanoptesInitializerInjectApiKeyProvider : Lambda<ApiKeyProvider>, () -> ApiKeyProvider {
    private val thisInject: KoinComponent
    private val qualifier: StringQualifier
    private val parameters: (() -> ParametersHolder)? = null

    constructor(thisInject: PanoptesInitializer, qualifier: StringQualifier) : super(0) {
        this.thisInject = thisInject
        this.qualifier = qualifier
    }

    override fun invoke(): ApiKeyProvider {
        val koin: Koin = this.thisInject.getKoin()
        // Uses the PanoptesInitializer's own scope when it is a KoinScopeComponent, otherwise the
        // root scope. The qualifier then picks which ApiKeyProvider definition in that scope is
        // returned.
        val scope = (this.thisInject as? KoinScopeComponent)?.scope ?: koin.scopeRegistry.rootScope
        return scope.get<ApiKeyProvider>(ApiKeyProvider::class, this.qualifier, this.parameters)
    }
}
