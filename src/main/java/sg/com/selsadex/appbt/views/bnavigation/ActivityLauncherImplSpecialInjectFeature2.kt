/*
 * Resolves, on each invoke, the Boolean bound in Koin under the StringQualifier given at
 * construction, so two flags of the same type are told apart only by that qualifier.
 */
package sg.com.selsadex.appbt.views.bnavigation

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.StringQualifier

public class ActivityLauncherImplSpecialInjectFeature2(private val thisInject: ActivityLauncherImpl,
    private val qualifier: StringQualifier): () -> Boolean? {
  /**
   * Parameters stay null, so the flag's definition gets no injected arguments.
   */
  private val parameters: ParametersDefinition? = null

  public override fun invoke(): Boolean? {
    val component: KoinComponent = thisInject
    return (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope)
        .get(Boolean::class, qualifier, parameters)
  }
}
