/*
 * Resolves a PurgeWorkUseCase from Koin each time it is invoked, for use as a lazy initializer. It
 * searches the PurgeManager's own scope when it has one, and Koin's root scope otherwise.
 */
package sg.com.selsadex.main.work.impl

import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.main.work.usecase.impl.PurgeWorkUseCase

class PurgeManagerInjectLazy(private val component: PurgeManager): Function0<Any?> {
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
    return scope.get<PurgeWorkUseCase>(PurgeWorkUseCase::class, this.qualifier, this.parameters)
  }
}
