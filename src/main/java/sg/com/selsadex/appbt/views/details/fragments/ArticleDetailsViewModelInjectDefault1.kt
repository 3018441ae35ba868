package sg.com.selsadex.appbt.views.details.fragments

import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.views.details.fragments.ArticleDetailsFragmentViewModel
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks

/**
 * Resolves NavigationCallbacks with no qualifier or parameters, from the view model's own scope
 * when it is a KoinScopeComponent, otherwise through Koin's root scope.
 */
class ArticleDetailsViewModelInjectDefault1(thisInject: ArticleDetailsFragmentViewModel) :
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
        NavigationCallbacks::class,
        qualifier,
        parameters,
      )
}
