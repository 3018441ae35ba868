package sg.com.selsadex.appbt.views.bnavigation

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory

public class
    BaseArticleFeedClickListenersSpecialInjectDefault2(private val thisInject: BaseArticleFeedClickListeners): () -> AnalyticsDataFactory {
  private val qualifier: Qualifier? = null

  private val parameters: ParametersDefinition? = null

  // Scope components take AnalyticsDataFactory from their own scope and others go through the root scope,
  // so the kind of listener passed in matters.
  public override fun invoke(): AnalyticsDataFactory {
    val component: KoinComponent = thisInject
    return (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope)
        .get(AnalyticsDataFactory::class, qualifier, parameters)
  }
}
