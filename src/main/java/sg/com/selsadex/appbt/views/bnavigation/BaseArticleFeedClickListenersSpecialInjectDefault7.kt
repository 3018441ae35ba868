package sg.com.selsadex.appbt.views.bnavigation

import functions.ZeroArgFunction
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import podcast.actions.PodcastActions

public class
    BaseArticleFeedClickListenersSpecialInjectDefault7(private val thisInject: BaseArticleFeedClickListeners):ZeroArgFunction {
  private val qualifier: Qualifier? = null

  private val parameters: ZeroArgFunction? = null

  // The PodcastActions lookup uses no qualifier or parameters. A scope component reads its own
  // scope; any other component is resolved through a_2.m.
  public override fun invoke(): PodcastActions {
    val component: KoinComponent = thisInject
    return (if (component is KoinScopeComponent) component.scope
        else com.google.android.gms.internal.play_billing.a_2.m(component))
        .get(PodcastActions::class, qualifier, parameters)
  }
}
