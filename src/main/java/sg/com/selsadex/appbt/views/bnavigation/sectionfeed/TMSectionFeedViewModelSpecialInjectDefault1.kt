/*
 * Resolves an ArticleAnalyticBase from Koin each time it is invoked, using the given
 * SectionFeedViewModel as the Koin component, so it can serve as a lazy no-argument supplier.
 */
package sg.com.selsadex.appbt.views.bnavigation.sectionfeed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.views.details.ArticleAnalyticBase

internal class TMSectionFeedViewModelSpecialInjectDefault1(sectionFeedViewModel: SectionFeedViewModel) : Lambda<Any>(0), Function0<Any> {

    @JvmField
    val component: KoinComponent = sectionFeedViewModel

    /**
     * Always null here, so the lookup asks for the unqualified definition.
     */
    @JvmField
    val qualifier: Qualifier? = null

    /**
     * Always null, so no parameters are passed to the definition.
     */
    @JvmField
    val parameters: ParametersDefinition? = null

    override fun invoke(): Any {
        val component = this.component
        // Resolve from the component's own scope when it has one, otherwise from the root scope.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(ArticleAnalyticBase::class, this.qualifier, this.parameters)
    }
}
