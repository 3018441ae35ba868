/*
 * Resolves a LoginManager from Koin each time it is invoked, for use as a lazy initializer. It
 * searches the validator's own scope when the validator has one, and Koin's root scope otherwise.
 */
package sg.com.selsadex.loginmodule.usecase.validator

import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.loginmodule.LoginManager

class  JwtTokenValidatorInjectLazy(private val component: JwtTokenValidator): Function0<Any?> {
  /**
   * This field and parameters are never reassigned and stay null, so the lookup goes by type
   * alone.
   */
  val qualifier: Qualifier? = null
  val parameters: Function0<ParametersHolder>? = null
  override fun invoke(): Any? {
    // 调用 Android Koin 的注入方式
    val scope = if (component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    return scope.get<LoginManager>(LoginManager::class, this.qualifier, this.parameters)
  }
}
