/*
 * Resolves a MediaCache from Koin for ActivityLauncherImpl each time it is called, with no
 * qualifier and no parameters, so the definition declared without a name is used.
 */
package sg.com.selsadex.appbt.views.bnavigation

import org.koin.core.parameter.ParametersDefinition
import media.MediaCache
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier

public class ActivityLauncherImplSpecialInjectDefault4(private val thisInject: ActivityLauncherImpl): () -> MediaCache {
  private val qualifier: Qualifier? = null

  private val parameters: ParametersDefinition? = null

  public override fun invoke(): MediaCache {
    val component: KoinComponent = thisInject
    // If no such definition is reachable from the chosen scope, Scope.get throws instead of
    // returning null.
    return (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope)
        .get(MediaCache::class, qualifier, parameters)
  }
}
