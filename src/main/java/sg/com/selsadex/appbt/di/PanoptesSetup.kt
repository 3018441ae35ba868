package sg.com.selsadex.appbt.di

import app.config3.PanoptesConfig
import sg.com.selsadex.platform.android.panoptes.core.AnalyticsServiceType
import sg.com.selsadex.platform.android.panoptes.core.RulesetDefaults

/**
 * The setup steps of the analytics hub (KoinDefinitions 20): [kind] 1 is applied when the hub is
 * made (the release build type), 3 right after (events go to Google Analytics; Neuron is added by
 * the initializer once its key is known).
 */
class PanoptesSetup(private val kind: Int) : (PanoptesConfig) -> Unit {
    override fun invoke(config: PanoptesConfig) {
        when (kind) {
            1 -> config.buildType = PanoptesConfig.BuildType.RELEASE
            else -> config.ruleset = RulesetDefaults.withRuleset(
                config.ruleset, (config.ruleset.destinations + AnalyticsServiceType.GoogleAnalytics).toList()
            )
        }
    }
}
