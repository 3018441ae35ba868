/*
 * Zero-argument function that yields a WordQuizDateUseCase from Koin on behalf of an
 * ArticleDetailsControllerImpl, which acts as the KoinComponent.
 */
package sg.com.selsadex.appbt.views.details

import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.views.details.ArticleDetailsControllerImpl
import sg.com.selsadex.appbt.views.details.usecases.WordQuizDateUseCase

class ArticleDetailsActivityViewImplInjectLambda2(viewImpl: ArticleDetailsControllerImpl) : Lambda<Any>(0), () -> Any {
    private val thisInject: KoinComponent = viewImpl
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    /**
     * A scoped component resolves from its own scope and any other from the root scope; the
     * qualifier and parameters are always null, so the default binding is returned.
     */
    override operator fun invoke() = (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope).get<WordQuizDateUseCase>(WordQuizDateUseCase::class, qualifier, parameters)
}
