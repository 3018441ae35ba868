package sg.com.selsadex.appbt.views.bnavigation

import functions.ZeroArgFunction
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.utils.UtilsMarker

public class
    BaseArticleFeedClickListenersSpecialInjectDefault4(private val thisInject: BaseArticleFeedClickListeners):ZeroArgFunction {
  private val qualifier: Qualifier? = null

  private val parameters: ZeroArgFunction? = null

  // UtilsMarker is resolved by type alone, with null qualifier and parameters. A missing
  // definition surfaces when invoke runs, not at construction.
  public override fun invoke(): UtilsMarker {
    val component: KoinComponent = thisInject
    return (if (component is KoinScopeComponent) component.scope
        else com.google.android.gms.internal.play_billing.a_2.m(component))
        .get(UtilsMarker::class, qualifier, parameters)
  }
}
