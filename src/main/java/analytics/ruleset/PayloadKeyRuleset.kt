/*
 * Holds one payload key's rules: the services listed to exclude it from and its name for each
 * service.
 */
package analytics.ruleset

import sg.com.selsadex.platform.android.panoptes.core.AnalyticsServiceType

data class PayloadKeyRuleset(val excludeFrom: Set<AnalyticsServiceType> = mutableSetOf(), val customNames: Map<AnalyticsServiceType, String> = mutableMapOf())
