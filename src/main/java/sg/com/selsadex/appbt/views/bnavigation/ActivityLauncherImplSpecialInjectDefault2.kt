package sg.com.selsadex.appbt.views.bnavigation

import functions.ZeroArgFunction
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.views.login.WebLoginResponseHandler

public class ActivityLauncherImplSpecialInjectDefault2(private val thisInject: ActivityLauncherImpl):ZeroArgFunction {
  private val qualifier: Qualifier? = null

  private val parameters: ZeroArgFunction? = null

  /**
   * No qualifier or parameters are passed, so the unnamed WebLoginResponseHandler definition is
   * returned. Each invoke repeats the lookup rather than reusing a result.
   */
  public override fun invoke(): WebLoginResponseHandler {
    val component: KoinComponent = thisInject
    return (if (component is KoinScopeComponent) component.scope
        else com.google.android.gms.internal.play_billing.a_2.m(component))
        .get(WebLoginResponseHandler::class, qualifier, parameters)
  }
}
