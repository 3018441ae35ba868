/*
 * Provides BaseArticleFeedClickListeners with an AhoCorasickFsm fetched from Koin whenever the
 * function is invoked, looking in the listeners' own scope if they are a scope component and in
 * the root scope otherwise.
 */
package sg.com.selsadex.appbt.views.bnavigation

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier

public class
    BaseArticleFeedClickListenersSpecialInjectDefault1(private val thisInject: BaseArticleFeedClickListeners): () -> AhoCorasickFsm {
  private val qualifier: Qualifier? = null

  private val parameters: ParametersDefinition? = null

  public override fun invoke(): AhoCorasickFsm {
    val component: KoinComponent = thisInject
    return (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope)
        .get(AhoCorasickFsm::class, qualifier, parameters)
  }
}
