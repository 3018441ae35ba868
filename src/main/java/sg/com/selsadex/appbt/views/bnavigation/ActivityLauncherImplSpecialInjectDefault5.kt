/*
 * Gives ActivityLauncherImpl a provider of MultiPurposeHelper that is called when needed: nothing
 * is looked up when the object is built, only when invoke runs.
 */
package sg.com.selsadex.appbt.views.bnavigation

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.views.brightcove.portraitVideo.MultiPurposeHelper

public class ActivityLauncherImplSpecialInjectDefault5(private val thisInject: ActivityLauncherImpl): () -> MultiPurposeHelper {
  private val qualifier: Qualifier? = null

  private val parameters: ParametersDefinition? = null

  public override fun invoke(): MultiPurposeHelper {
    val component: KoinComponent = thisInject
    // Branching on KoinScopeComponent means a launcher with its own scope can see scope-local
    // definitions, while a plain component sees only root-scope ones.
    return (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope)
        .get(MultiPurposeHelper::class, qualifier, parameters)
  }
}
