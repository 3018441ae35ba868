package sg.com.selsadex.appbt.views.bnavigation

import functions.ZeroArgFunction
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.views.brightcove.portraitVideo.MultiPurposeHelper

public class ActivityLauncherImplSpecialInjectDefault5(private val thisInject: ActivityLauncherImpl):ZeroArgFunction {
  private val qualifier: Qualifier? = null

  private val parameters: ZeroArgFunction? = null

  /**
   * MultiPurposeHelper is fetched on each invoke and never held here, so whether callers share one
   * instance is decided by its definition.
   */
  public override fun invoke(): MultiPurposeHelper {
    val component: KoinComponent = thisInject
    return (if (component is KoinScopeComponent) component.scope
        else com.google.android.gms.internal.play_billing.a_2.m(component))
        .get(MultiPurposeHelper::class, qualifier, parameters)
  }
}
