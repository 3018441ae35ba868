/*
 * Supplies SettingStateHolder with a MultiTapDetector, building its creation parameters from the
 * ClearSplashCacheAction each time Koin asks.
 */
package sg.com.selsadex.appbt.views.bnavigation.account

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import sg.com.selsadex.appbt.utils.MultiTapDetector

/**
 * Lazily resolves [MultiTapDetector] for [SettingStateHolder] with the given parameters,
 * from its own scope when it has one.
 */
internal class MultiTapDetectorProvider(
    val thisInject: SettingStateHolder,
    val parameters: ClearSplashCacheAction,
) : Function0<MultiTapDetector> {
    override fun invoke(): MultiTapDetector {
        val component: KoinComponent = thisInject
        // The lookup goes to the holder's own scope when it has one, and otherwise to the global
        // container.
        return if (component is KoinScopeComponent) {
            // The lambda invokes the action and casts the result to ParametersHolder, so any other
            // result type throws ClassCastException.
            component.scope.get<MultiTapDetector>(qualifier = null) { parameters() as org.koin.core.parameter.ParametersHolder }
        } else {
            component.getKoin().get<MultiTapDetector>(qualifier = null) { parameters() as org.koin.core.parameter.ParametersHolder }
        }
    }
}
