package sg.com.selsadex.appbt.views.bnavigation

import analytics.tracking.ClickTracker
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier

public class
    BaseArticleFeedClickListenersSpecialInjectDefault9(private val thisInject: BaseArticleFeedClickListeners): () -> ClickTracker {
  private val qualifier: Qualifier? = null

  private val parameters: ParametersDefinition? = null

  // ClickTracker comes from the scope when thisInject is a scope component. Otherwise the root scope
  // supplies the lookup, with no qualifier given.
  public override fun invoke(): ClickTracker {
    val component: KoinComponent = thisInject
    return (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope)
        .get(ClickTracker::class, qualifier, parameters)
  }
}
