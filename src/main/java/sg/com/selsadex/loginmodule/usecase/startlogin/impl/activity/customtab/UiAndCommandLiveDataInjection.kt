/*
 * Hands out the UiAndCommandLiveData instance through a Function0 typed Any and resolves it in
 * Koin only when invoked.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel.UiAndCommandLiveData

/**
 * parameters has no default, so callers must pass it explicitly, even as null.
 */
class UiAndCommandLiveDataInjection(
    private val component: KoinComponent,
    private val parameters: ParametersDefinition?,
    private val qualifier: Qualifier? = null,
) : Function0<Any> {
    override fun invoke(): Any {
        return when {
            // A KoinScopeComponent means a scope lookup; anything else resolves from the global
            // container.
            component is KoinScopeComponent -> component.scope.get(UiAndCommandLiveData::class, qualifier, parameters)
            else -> component.getKoin().get(UiAndCommandLiveData::class, qualifier, parameters)
        }
    }
}
