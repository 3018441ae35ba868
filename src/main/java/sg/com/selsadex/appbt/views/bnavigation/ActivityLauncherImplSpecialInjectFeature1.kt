/*
 * Looks up a Boolean flag for ActivityLauncherImpl from Koin, using the string qualifier handed in
 * by the caller to choose among Boolean definitions, since the type alone cannot tell them apart.
 */
package sg.com.selsadex.appbt.views.bnavigation

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.StringQualifier

public class ActivityLauncherImplSpecialInjectFeature1(private val thisInject: ActivityLauncherImpl,
    private val qualifier: StringQualifier): () -> Boolean? {
  private val parameters: ParametersDefinition? = null

  public override fun invoke(): Boolean? {
    val component: KoinComponent = thisInject
    // Each call reads the current binding again, so nothing is cached between calls.
    return (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope)
        .get(Boolean::class, qualifier, parameters)
  }
}
