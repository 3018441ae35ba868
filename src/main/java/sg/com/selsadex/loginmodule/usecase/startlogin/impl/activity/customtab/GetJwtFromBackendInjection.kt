/*
 * Defers resolution of GetJwtFromBackendImpl until invoke, returning it as Any so the caller must
 * cast it back.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.getjwt.GetJwtFromBackendImpl

/**
 * Unlike most sibling injections, parameters has no default and must be passed, though null is
 * accepted.
 */
class GetJwtFromBackendInjection (
    private val component: KoinComponent,
    private val parameters: ParametersDefinition?,
    private val qualifier: Qualifier? = null,
): Function0<Any> {
    override fun invoke(): Any {
        return when {
            // The scope lookup is used when the component carries a scope; otherwise the global
            // Koin instance is used.
            component is KoinScopeComponent -> component.scope.get(GetJwtFromBackendImpl::class, qualifier, parameters)
            else -> component.getKoin().get(GetJwtFromBackendImpl::class, qualifier, parameters)
        }
    }
}
