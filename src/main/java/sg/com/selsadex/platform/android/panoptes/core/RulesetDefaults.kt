package sg.com.selsadex.platform.android.panoptes.core

import analytics.ruleset.Ruleset
import analytics.ruleset.with

object RulesetDefaults {
    /**
     * The ruleset with the given services added to its destinations.
     */
    fun withRuleset(ruleset: Ruleset, destinations: List<AnalyticsServiceType>): Ruleset =
        ruleset.with(destinations = destinations.toSet())
}
