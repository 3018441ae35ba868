/*
 * Resolves BiometricWorker from Koin each time it is invoked, with no qualifier or parameters, and
 * returns it as Any?, so the caller must cast.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel

import java.io.Serializable
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import sg.com.selsadex.loginmodule.external.data.BiometricWorker

internal class LoginBiometricResultHandlerSpecialInjectDefault2(private val thisInject: KoinComponent) :
    Function0<Any?>, Serializable {
    private val qualifier: Qualifier? = null

    private val parameters: ParametersDefinition? = null

    override fun invoke(): Any? {
        // A scoped component resolves from its own scope; any other KoinComponent falls back to
        // the global root scope.
        val scope: Scope =
            if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get(BiometricWorker::class, qualifier, parameters)
    }
}
