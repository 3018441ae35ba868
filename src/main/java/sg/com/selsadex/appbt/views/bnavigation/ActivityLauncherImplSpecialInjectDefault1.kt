package sg.com.selsadex.appbt.views.bnavigation

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.loginmodule.LoginManager

public class ActivityLauncherImplSpecialInjectDefault1(private val thisInject: ActivityLauncherImpl): () -> LoginManager {
  private val qualifier: Qualifier? = null

  private val parameters: ParametersDefinition? = null

  public override fun invoke(): LoginManager {
    val component: KoinComponent = thisInject
    // A scope component resolves from its own scope; any other goes through the root scope. Nothing is
    // cached, so each call looks up again.
    return (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope)
        .get(LoginManager::class, qualifier, parameters)
  }
}
