/*
 * Supplies a WebLoginResponseHandler to ActivityLauncherImpl on demand, as a function object that
 * asks Koin each time it is invoked rather than holding an instance.
 */
package sg.com.selsadex.appbt.views.bnavigation

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.views.login.WebLoginResponseHandler

public class ActivityLauncherImplSpecialInjectDefault2(private val thisInject: ActivityLauncherImpl): () -> WebLoginResponseHandler {
  private val qualifier: Qualifier? = null

  private val parameters: ParametersDefinition? = null

  public override fun invoke(): WebLoginResponseHandler {
    val component: KoinComponent = thisInject
    // Whether repeated calls give the same object depends on how the Koin definition was declared,
    // not on this class.
    return (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope)
        .get(WebLoginResponseHandler::class, qualifier, parameters)
  }
}
