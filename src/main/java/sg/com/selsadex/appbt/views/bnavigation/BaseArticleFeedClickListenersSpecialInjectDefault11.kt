/*
 * Resolves an AdapterHelper for BaseArticleFeedClickListeners each time it is invoked; thisInject
 * decides which Koin scope is searched, and the null qualifier and parameters pick the type's
 * unnamed definition with no arguments.
 */
package sg.com.selsadex.appbt.views.bnavigation

import org.koin.core.parameter.ParametersDefinition
import helpers.AdapterHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier

public class
    BaseArticleFeedClickListenersSpecialInjectDefault11(private val thisInject: BaseArticleFeedClickListeners): () -> AdapterHelper {
  private val qualifier: Qualifier? = null

  private val parameters: ParametersDefinition? = null

  public override fun invoke(): AdapterHelper {
    val component: KoinComponent = thisInject
    return (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope)
        .get(AdapterHelper::class, qualifier, parameters)
  }
}
