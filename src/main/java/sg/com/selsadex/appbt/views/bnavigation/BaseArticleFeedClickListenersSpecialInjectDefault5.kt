/*
 * Supplies BaseArticleFeedClickListeners with a WebViewUtil through Koin, resolving it only when
 * invoked; the type is looked up with no qualifier, so it must be bound without a name in the
 * scope that is searched.
 */
package sg.com.selsadex.appbt.views.bnavigation

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.utils.WebViewUtil

public class
    BaseArticleFeedClickListenersSpecialInjectDefault5(private val thisInject: BaseArticleFeedClickListeners): () -> WebViewUtil {
  private val qualifier: Qualifier? = null

  private val parameters: ParametersDefinition? = null

  public override fun invoke(): WebViewUtil {
    val component: KoinComponent = thisInject
    return (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope)
        .get(WebViewUtil::class, qualifier, parameters)
  }
}
