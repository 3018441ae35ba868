/*
 * Resolves the LoginManager from Koin each time it is invoked, with no qualifier and no
 * parameters, for the IsUserAnonymousUseCase passed in.
 */
package sg.com.selsadex.appbt.domains.usecases

import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.loginmodule.LoginManager

internal class IsUserAnonymousInjectLambda(
    isUserAnonymousUseCase: IsUserAnonymousUseCase
) : Lambda<LoginManager>(0), () -> LoginManager {
    private val thisInject: KoinComponent = isUserAnonymousUseCase
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    override fun invoke(): LoginManager {
        // If the use case owns a Koin scope the lookup stays inside it; otherwise it goes to the
        // root scope.
        return (if (thisInject is KoinScopeComponent) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }).get(
            LoginManager::class,
            qualifier,
            parameters
        )
    }
}
