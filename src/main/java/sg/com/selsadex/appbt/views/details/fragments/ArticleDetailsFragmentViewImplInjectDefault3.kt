package sg.com.selsadex.appbt.views.details.fragments

import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import rewards.campaign2.CampaignFormState

/**
 * Resolves CampaignFormState with no qualifier or parameters, from the controller's own scope when
 * it is a KoinScopeComponent, otherwise through Koin's root scope.
 */
class ArticleDetailsFragmentViewImplInjectDefault3(thisInject: ArticleDetailsController) :
  Lambda<Any>(0), () -> Any {
  val thisInject: KoinComponent = thisInject

  val qualifier: Qualifier? = null

  val parameters: ParametersDefinition? = null

  override fun invoke(): Any =
    (if (thisInject is KoinScopeComponent)
      thisInject.scope
    else
      thisInject.getKoin().scopeRegistry.rootScope)
      .get<Any>(
        CampaignFormState::class,
        qualifier,
        parameters,
      )
}
