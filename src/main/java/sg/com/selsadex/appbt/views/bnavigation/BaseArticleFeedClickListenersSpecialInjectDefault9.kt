package sg.com.selsadex.appbt.views.bnavigation

import analytics.tracking.ClickTracker
import functions.ZeroArgFunction
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier

public class
    BaseArticleFeedClickListenersSpecialInjectDefault9(private val thisInject: BaseArticleFeedClickListeners):ZeroArgFunction {
  private val qualifier: Qualifier? = null

  private val parameters: ZeroArgFunction? = null

  // ClickTracker comes from the scope when thisInject is a scope component. Otherwise a_2.m
  // supplies the lookup, with no qualifier given.
  public override fun invoke(): ClickTracker {
    val component: KoinComponent = thisInject
    return (if (component is KoinScopeComponent) component.scope
        else com.google.android.gms.internal.play_billing.a_2.m(component))
        .get(ClickTracker::class, qualifier, parameters)
  }
}
