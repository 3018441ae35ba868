/*
 * Resolves a PatternMatcher from Koin on each invocation, picking the definition registered under
 * the string qualifier given at construction.
 */
package sg.com.selsadex.appbt.domains.usecases

import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import sg.com.selsadex.appbt.flagpole.PatternMatcher

internal class ExpandUrlInjectLambda(
    expandUrlUseCase: ExpandURLUseCase,
    qualifier: StringQualifier
) : Lambda<PatternMatcher>(0), () -> PatternMatcher {
    private val thisInject: KoinComponent = expandUrlUseCase
    /**
     * The caller's string qualifier selects which PatternMatcher definition is returned;
     * parameters stay null.
     */
    private val qualifier: Qualifier? = qualifier
    private val parameters: ParametersDefinition? = null

    override fun invoke(): PatternMatcher {
        // Scope components resolve within their own scope, all others in the root scope.
        return (if (thisInject is KoinScopeComponent) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }).get(
            PatternMatcher::class,
            qualifier,
            parameters
        )
    }
}
