/*
 * Describes one event: its name for each analytics service, its own payload-key rules, and whether
 * an empty payload is allowed.
 */
package analytics.ruleset

import sg.com.selsadex.platform.android.panoptes.core.AnalyticsServiceType

data class EventRuleset(val eventNames: Map<AnalyticsServiceType, String>, val eventPayloadKeyRuleset: Map<String, PayloadKeyRuleset> = mutableMapOf(), val emptyPayloadAllowed: Boolean = false)
