package sg.com.selsadex.appbt.views.details.fragments

import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import sg.com.selsadex.appbt.flagpole.PaywallConfig

/**
 * Resolves PaywallConfig under the given string qualifier, so each qualifier can select its own
 * binding. It uses the controller's scope when it has one, otherwise Koin's root scope.
 */
class ArticleDetailsFragmentViewImplInjectFeature1(thisInject: ArticleDetailsController, qualifier: StringQualifier) :
  Lambda<Any>(0), () -> Any {
  val thisInject: KoinComponent = thisInject

  val qualifier: Qualifier? = qualifier

  val parameters: ParametersDefinition? = null

  override fun invoke(): Any =
    (if (thisInject is KoinScopeComponent)
      thisInject.scope
    else
      thisInject.getKoin().scopeRegistry.rootScope)
      .get<Any>(
        PaywallConfig::class,
        qualifier,
        parameters,
      )
}
