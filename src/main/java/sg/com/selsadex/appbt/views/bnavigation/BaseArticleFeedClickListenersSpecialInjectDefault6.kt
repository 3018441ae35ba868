/*
 * Returns the LoginManager that Koin holds for BaseArticleFeedClickListeners, searched in the
 * component's own scope or the root scope; since nothing is stored, each invoke repeats the lookup
 * and throws if no LoginManager is bound.
 */
package sg.com.selsadex.appbt.views.bnavigation

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.loginmodule.LoginManager

public class
    BaseArticleFeedClickListenersSpecialInjectDefault6(private val thisInject: BaseArticleFeedClickListeners): () -> LoginManager {
  private val qualifier: Qualifier? = null

  private val parameters: ParametersDefinition? = null

  public override fun invoke(): LoginManager {
    val component: KoinComponent = thisInject
    return (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope)
        .get(LoginManager::class, qualifier, parameters)
  }
}
