/*
 * Resolves a Boolean under the supplied string qualifier. It reads from the controller's scope
 * when that is a KoinScopeComponent, and from Koin's root scope otherwise.
 */
package sg.com.selsadex.appbt.views.details.fragments

import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier

class ArticleDetailsFragmentViewImplInjectFeature4(thisInject: ArticleDetailsController, qualifier: StringQualifier) :
  Lambda<Any>(0), () -> Any {
  val thisInject: KoinComponent = thisInject

  val qualifier: Qualifier? = qualifier

  /**
   * Always null, so the Boolean definition is resolved without injection parameters; its value
   * depends only on the qualifier.
   */
  val parameters: ParametersDefinition? = null

  override fun invoke(): Any =
    (if (thisInject is KoinScopeComponent)
      thisInject.scope
    else
      thisInject.getKoin().scopeRegistry.rootScope)
      .get<Any>(
        Boolean::class,
        qualifier,
        parameters,
      )
}
