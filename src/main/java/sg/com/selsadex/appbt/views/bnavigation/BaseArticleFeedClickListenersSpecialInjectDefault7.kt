package sg.com.selsadex.appbt.views.bnavigation

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import podcast.actions.PodcastActions

public class
    BaseArticleFeedClickListenersSpecialInjectDefault7(private val thisInject: BaseArticleFeedClickListeners): () -> PodcastActions {
  private val qualifier: Qualifier? = null

  private val parameters: ParametersDefinition? = null

  // The PodcastActions lookup uses no qualifier or parameters. A scope component reads its own
  // scope; any other component is resolved through the root scope.
  public override fun invoke(): PodcastActions {
    val component: KoinComponent = thisInject
    return (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope)
        .get(PodcastActions::class, qualifier, parameters)
  }
}
