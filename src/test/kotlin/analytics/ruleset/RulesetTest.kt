/*
 * Checks the analytics ruleset: which destination may receive which event, and how with merges
 * destinations, event names, payload key exclusions and the empty-payload flag into a new ruleset.
 * The base value rulesets refuses everything until destinations are added, and merging into it
 * leaves its own destinations empty, as the first test shows after its merge.
 */
package analytics.ruleset

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import sg.com.selsadex.platform.android.panoptes.core.AnalyticsServiceType.Gfk
import sg.com.selsadex.platform.android.panoptes.core.AnalyticsServiceType.GoogleAnalytics
import sg.com.selsadex.platform.android.panoptes.core.AnalyticsServiceType.Neuron
import sg.com.selsadex.platform.android.panoptes.core.InternalPayloadKey
import sg.com.selsadex.platform.android.panoptes.core.PanoptesEvent

class RulesetTest {

    @Test
    fun anEventIsAllowedOnlyForAnAddedDestinationThatNamesIt() {
        // The base ruleset has no destinations yet, so even a screen view to GoogleAnalytics is
        // refused.
        assertFalse(rulesets.isAllowed(GoogleAnalytics, PanoptesEvent.ScreenView))
        val ruleset = rulesets.with(setOf(GoogleAnalytics, Gfk))
        assertTrue(ruleset.isAllowed(GoogleAnalytics, PanoptesEvent.ScreenView))
        assertTrue(ruleset.isAllowed(Gfk, PanoptesEvent.ScreenView))
        // Gfk is an added destination, but a custom action is still refused for it: the event must
        // also be named for that destination.
        assertFalse(ruleset.isAllowed(Gfk, PanoptesEvent.CustomAction))
        assertFalse(ruleset.isAllowed(Neuron, PanoptesEvent.ScreenView))
        // with returns a new ruleset; the base still has no destinations after the merge above.
        assertEquals(emptySet<Any>(), rulesets.destinations)
    }

    @Test
    fun withMergesNamesAndExclusionsAndTakesTheNewEmptyPayloadFlag() {
        val key = InternalPayloadKey.ClickLabel.key
        val merged = rulesets.with(
            destinations = setOf(Neuron),
            eventRuleset = mapOf(
                PanoptesEvent.Push to EventRuleset(
                    eventNames = mapOf(Neuron to "Pushed", Gfk to "default"),
                    eventPayloadKeyRuleset = mapOf(key to PayloadKeyRuleset(excludeFrom = setOf(Neuron), customNames = mapOf(Gfk to "label"))),
                    emptyPayloadAllowed = true,
                ),
            ),
            generalPayloadKeyRuleset = mapOf(key to PayloadKeyRuleset(excludeFrom = setOf(Gfk))),
        )
        val push = merged.eventRuleset.getValue(PanoptesEvent.Push)
        // The GoogleAnalytics name is already in the base's Push entry, while Neuron and Gfk come
        // from the merge, so the names from both sides are kept side by side.
        assertEquals(mapOf(GoogleAnalytics to "campaign_details", Neuron to "Pushed", Gfk to "default"), push.eventNames)
        assertEquals(setOf(Neuron), push.eventPayloadKeyRuleset.getValue(key).excludeFrom)
        // The merged entry's true replaces whatever flag the base Push entry had.
        assertTrue(push.emptyPayloadAllowed)
        assertEquals(setOf(Gfk), merged.generalPayloadKeyRuleset.getValue(key).excludeFrom)
        // An exclusion can be added by a merge but never lifted.
        val again = merged.with(emptySet(), generalPayloadKeyRuleset = mapOf(key to PayloadKeyRuleset(excludeFrom = setOf(Neuron))))
        // The earlier {Gfk} and the new {Neuron} are joined into {Gfk, Neuron}.
        assertEquals(setOf(Gfk, Neuron), again.generalPayloadKeyRuleset.getValue(key).excludeFrom)
    }
}
