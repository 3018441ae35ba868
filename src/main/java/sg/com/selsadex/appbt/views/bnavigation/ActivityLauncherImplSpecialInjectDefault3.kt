package sg.com.selsadex.appbt.views.bnavigation

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.utils.WebViewUtil

public class ActivityLauncherImplSpecialInjectDefault3(private val thisInject: ActivityLauncherImpl): () -> WebViewUtil {
  private val qualifier: Qualifier? = null

  private val parameters: ParametersDefinition? = null

  /**
   * Resolves WebViewUtil for ActivityLauncherImpl on every call. Scoped components use their own
   * scope; other components are resolved through the root scope.
   */
  public override fun invoke(): WebViewUtil {
    val component: KoinComponent = thisInject
    return (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope)
        .get(WebViewUtil::class, qualifier, parameters)
  }
}
