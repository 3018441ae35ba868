/*
 * Resolves a NavigationEvent through Koin whenever BaseArticleFeedClickListeners invokes it;
 * whether each call yields a new event object or a shared one is set by the Koin definition, not
 * here.
 */
package sg.com.selsadex.appbt.views.bnavigation

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier

public class
    BaseArticleFeedClickListenersSpecialInjectDefault8(private val thisInject: BaseArticleFeedClickListeners): () -> NavigationEvent {
  private val qualifier: Qualifier? = null

  private val parameters: ParametersDefinition? = null

  public override fun invoke(): NavigationEvent {
    val component: KoinComponent = thisInject
    return (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope)
        .get(NavigationEvent::class, qualifier, parameters)
  }
}
