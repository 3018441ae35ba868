/*
 * Yields a UtilsMarker for BaseArticleFeedClickListeners by a fresh Koin lookup per call, taken
 * from the listeners' scope when they implement KoinScopeComponent and from the root scope when
 * they do not.
 */
package sg.com.selsadex.appbt.views.bnavigation

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.utils.UtilsMarker

public class
    BaseArticleFeedClickListenersSpecialInjectDefault4(private val thisInject: BaseArticleFeedClickListeners): () -> UtilsMarker {
  private val qualifier: Qualifier? = null

  private val parameters: ParametersDefinition? = null

  public override fun invoke(): UtilsMarker {
    val component: KoinComponent = thisInject
    return (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope)
        .get(UtilsMarker::class, qualifier, parameters)
  }
}
