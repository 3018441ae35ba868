package sg.com.selsadex.appbt.views.bnavigation

import functions.ZeroArgFunction
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier

public class
    BaseArticleFeedClickListenersSpecialInjectDefault8(private val thisInject: BaseArticleFeedClickListeners):ZeroArgFunction {
  private val qualifier: Qualifier? = null

  private val parameters: ZeroArgFunction? = null

  // NavigationEvent is resolved, not created here. Every call returns whatever the container's
  // definition yields for this listener.
  public override fun invoke(): NavigationEvent {
    val component: KoinComponent = thisInject
    return (if (component is KoinScopeComponent) component.scope
        else com.google.android.gms.internal.play_billing.a_2.m(component))
        .get(NavigationEvent::class, qualifier, parameters)
  }
}
