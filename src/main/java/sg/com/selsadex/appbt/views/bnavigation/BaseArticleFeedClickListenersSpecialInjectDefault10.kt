/*
 * Hands BaseArticleFeedClickListeners a SectionFeedNavigator by asking Koin at call time rather
 * than at construction, so the navigator's definition need only be registered by the time invoke
 * first runs.
 */
package sg.com.selsadex.appbt.views.bnavigation

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases.SectionFeedNavigator

public class
    BaseArticleFeedClickListenersSpecialInjectDefault10(private val thisInject: BaseArticleFeedClickListeners): () -> SectionFeedNavigator {
  private val qualifier: Qualifier? = null

  private val parameters: ParametersDefinition? = null

  public override fun invoke(): SectionFeedNavigator {
    val component: KoinComponent = thisInject
    // A missing definition makes Scope.get throw.
    return (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope)
        .get(SectionFeedNavigator::class, qualifier, parameters)
  }
}
