/*
 * Fetches AppDomainConfig for BaseArticleFeedClickListeners from Koin on every invoke, so a caller
 * that keeps the result sees one lookup's answer, while one that calls again gets whatever the
 * current scope provides.
 */
package sg.com.selsadex.appbt.views.bnavigation

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.domains.AppDomainConfig

public class
    BaseArticleFeedClickListenersSpecialInjectDefault3(private val thisInject: BaseArticleFeedClickListeners): () -> AppDomainConfig {
  private val qualifier: Qualifier? = null

  private val parameters: ParametersDefinition? = null

  public override fun invoke(): AppDomainConfig {
    val component: KoinComponent = thisInject
    return (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope)
        .get(AppDomainConfig::class, qualifier, parameters)
  }
}
