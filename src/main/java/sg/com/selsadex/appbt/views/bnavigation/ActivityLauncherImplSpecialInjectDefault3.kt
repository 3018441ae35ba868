package sg.com.selsadex.appbt.views.bnavigation

import functions.ZeroArgFunction
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.utils.WebViewUtil

public class ActivityLauncherImplSpecialInjectDefault3(private val thisInject: ActivityLauncherImpl):ZeroArgFunction {
  private val qualifier: Qualifier? = null

  private val parameters: ZeroArgFunction? = null

  /**
   * Resolves WebViewUtil for ActivityLauncherImpl on every call. Scoped components use their own
   * scope; other components are resolved through a_2.m.
   */
  public override fun invoke(): WebViewUtil {
    val component: KoinComponent = thisInject
    return (if (component is KoinScopeComponent) component.scope
        else com.google.android.gms.internal.play_billing.a_2.m(component))
        .get(WebViewUtil::class, qualifier, parameters)
  }
}
