package sg.com.selsadex.appbt.views.bnavigation

import functions.ZeroArgFunction
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.loginmodule.LoginManager

public class ActivityLauncherImplSpecialInjectDefault1(private val thisInject: ActivityLauncherImpl):ZeroArgFunction {
  private val qualifier: Qualifier? = null

  private val parameters: ZeroArgFunction? = null

  public override fun invoke(): LoginManager {
    val component: KoinComponent = thisInject
    // A scope component resolves from its own scope; any other goes through a_2.m. Nothing is
    // cached, so each call looks up again.
    return (if (component is KoinScopeComponent) component.scope
        else com.google.android.gms.internal.play_billing.a_2.m(component))
        .get(LoginManager::class, qualifier, parameters)
  }
}
