package sg.com.selsadex.appbt.views.bnavigation

import functions.ZeroArgFunction
import helpers.AdapterHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier

public class
    BaseArticleFeedClickListenersSpecialInjectDefault11(private val thisInject: BaseArticleFeedClickListeners):ZeroArgFunction {
  private val qualifier: Qualifier? = null

  private val parameters: ZeroArgFunction? = null

  // AdapterHelper is resolved anew on each invoke. Whether the same instance returns is decided by
  // its definition, not by this class.
  public override fun invoke(): AdapterHelper {
    val component: KoinComponent = thisInject
    return (if (component is KoinScopeComponent) component.scope
        else com.google.android.gms.internal.play_billing.a_2.m(component))
        .get(AdapterHelper::class, qualifier, parameters)
  }
}
