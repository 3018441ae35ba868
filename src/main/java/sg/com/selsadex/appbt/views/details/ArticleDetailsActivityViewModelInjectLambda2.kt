/*
 * Resolves a LoginManager through Koin each time it is invoked, with the ArticleDetailViewModel as
 * the component.
 */
package sg.com.selsadex.appbt.views.details

import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.views.details.ArticleDetailViewModel
import sg.com.selsadex.loginmodule.LoginManager

class ArticleDetailsActivityViewModelInjectLambda2(viewModel: ArticleDetailViewModel) : Lambda<Any>(0), () -> Any {
    private val thisInject: KoinComponent = viewModel
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    /**
     * Picks the component's scope when it is a KoinScopeComponent and the root scope otherwise,
     * then looks up LoginManager by type with a null qualifier and null parameters.
     */
    override operator fun invoke() = (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope).get<LoginManager>(LoginManager::class, qualifier, parameters)
}
