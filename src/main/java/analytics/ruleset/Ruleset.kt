package analytics.ruleset

import sg.com.selsadex.platform.android.panoptes.core.AnalyticsServiceType

data class Ruleset(val eventDestinations: Set<AnalyticsServiceType>, val eventRuleset: Map<EventKey, EventRuleset>, val generalPayloadKeyRuleset: Map<AnalyticsServiceType, PayloadKeyRuleset>) {
    /**
     * Both checks must pass; an event missing from eventRuleset is never allowed for any
     * destination.
     */
    fun isAllowed(destination: AnalyticsServiceType, event: EventKey): Boolean = destination in eventDestinations && destination in (eventRuleset[event]?.eventNames?.keys.orEmpty())
}
