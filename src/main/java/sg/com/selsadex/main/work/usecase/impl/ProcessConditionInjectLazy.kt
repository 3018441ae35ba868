/*
 * Resolves a ProcessConditionUseCase from Koin each time it is invoked. It searches the
 * implementation's own scope when that has one, and Koin's root scope otherwise.
 */
package sg.com.selsadex.main.work.usecase.impl

import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProcessConditionInjectLazy(private val component: ProcessConditionUseCaseImpl): Function0<Any?> {
  /**
   * Both this field and parameters stay null, so the lookup goes by type alone.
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
    return scope.get<ProcessConditionUseCase>(ProcessConditionUseCase::class, this.qualifier, this.parameters)
  }
}
