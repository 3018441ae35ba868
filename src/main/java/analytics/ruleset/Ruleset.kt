/*
 * Defines which analytics services get which events and payload keys, and under which names.
 * rulesets holds the default per-event and general payload-key tables with an empty destination
 * set, so isAllowed returns false for every pair until with adds destinations. with returns a new
 * Ruleset that unions the destinations and merges event and payload-key entries into copies,
 * leaving the receiver as it was. internalEventRulesets is a separate table for internal events
 * that with never touches.
 */
package analytics.ruleset

import sg.com.selsadex.platform.android.panoptes.core.AnalyticsServiceType
import sg.com.selsadex.platform.android.panoptes.core.InternalPanoptesEvent
import sg.com.selsadex.platform.android.panoptes.core.InternalPayloadKey
import sg.com.selsadex.platform.android.panoptes.core.PanoptesEvent
import sg.com.selsadex.platform.android.panoptes.core.PanoptesPayloadKey

/**
 * destinations decides which services are enabled at all; eventRuleset maps each event to its
 * per-service names and key rules; generalPayloadKeyRuleset holds payload-key rules by key string,
 * apart from the per-event ones.
 */
data class Ruleset(val destinations: Set<AnalyticsServiceType>, val eventRuleset: Map<EventKey, EventRuleset>, val generalPayloadKeyRuleset: Map<String, PayloadKeyRuleset>) {
    /**
     * Both checks must pass. With destinations {Neuron}, ScreenView gives true for Neuron but
     * false for Gfk, which ScreenView names but destinations lacks. An event with no ruleset gives
     * an empty key set and so false.
     */
    fun isAllowed(destination: AnalyticsServiceType, event: EventKey): Boolean = destination in destinations && destination in (eventRuleset[event]?.eventNames?.keys.orEmpty())
}

/**
 * Default tables. An excludeFrom built from AnalyticsServiceType.entries lists every service, and
 * one filtered by != X lists every service except X. ClickLabel is listed against all services on
 * ScreenView and ElementView, and the screen-name keys are listed against all services on
 * CustomAction. The Welredor, Gfk and Lotame keys get names for their own service only.
 */
val rulesets: Ruleset = Ruleset(
    eventRuleset = mapOf(
        // Page tracking
        PanoptesEvent.ScreenView to EventRuleset(
            eventNames = mapOf(
                AnalyticsServiceType.GoogleAnalytics to "screen_view",
                AnalyticsServiceType.Neuron to "ScreenLoad",
                AnalyticsServiceType.Gfk to "default",
                AnalyticsServiceType.Lotame to "lotame_track_page_event_name",
            ),
            eventPayloadKeyRuleset = mapOf(
                InternalPayloadKey.ClickLabel.key to PayloadKeyRuleset(
                    excludeFrom = AnalyticsServiceType.entries.toSet()
                ),
            ),
        ),

        // Element tracking
        PanoptesEvent.ElementView to EventRuleset(
            eventNames = mapOf(
                AnalyticsServiceType.GoogleAnalytics to "screen_view",
                AnalyticsServiceType.Neuron to "ScreenLoad",
            ),
            eventPayloadKeyRuleset = mapOf(
                InternalPayloadKey.ClickLabel.key to PayloadKeyRuleset(
                    excludeFrom = AnalyticsServiceType.entries.toSet()
                ),
            ),
        ),

        // Custom action
        PanoptesEvent.CustomAction to EventRuleset(
            eventNames = mapOf(
                AnalyticsServiceType.GoogleAnalytics to "custom_app_event",
                AnalyticsServiceType.Neuron to "CustomAction",
            ),
            eventPayloadKeyRuleset = mapOf(
                InternalPayloadKey.ScreenNameGA3.key to PayloadKeyRuleset(
                    excludeFrom = AnalyticsServiceType.entries.toSet(),
                ),
                InternalPayloadKey.ScreenNameGA4.key to PayloadKeyRuleset(
                    excludeFrom = AnalyticsServiceType.entries.toSet(),
                ),
            ),
        ),

        PanoptesEvent.Push to EventRuleset(
            eventNames = mapOf(
                AnalyticsServiceType.GoogleAnalytics to "campaign_details",
                AnalyticsServiceType.Neuron to "CustomAction",
            ),
        ),

        PanoptesEvent.Search to EventRuleset(
            eventNames = mapOf(
                AnalyticsServiceType.GoogleAnalytics to "search",
                AnalyticsServiceType.Neuron to "CustomAction",
            ),
        ),

        PanoptesEvent.ScrollDepth to EventRuleset(
            eventNames = mapOf(
                AnalyticsServiceType.GoogleAnalytics to "app_scroll_depth",
                AnalyticsServiceType.Neuron to "ScrollDepth",
            ),
        ),

        PanoptesEvent.TrackWelredorPageView to EventRuleset(
            eventNames = mapOf(
                AnalyticsServiceType.Welredor to "welredor_track_page_event_name",
            ),
            eventPayloadKeyRuleset = mapOf(
                PanoptesPayloadKey.Welredor.TrackPageTitle.key to PayloadKeyRuleset(
                    customNames = mapOf(
                        AnalyticsServiceType.Welredor to "welredor_track_page_title_key",
                    ),
                ),
                PanoptesPayloadKey.Welredor.TrackPageUrl.key to PayloadKeyRuleset(
                    customNames = mapOf(
                        AnalyticsServiceType.Welredor to "welredor_track_page_url_key",
                    ),
                ),
            ),
        ),

        PanoptesEvent.UpdateWelredorIdentity to EventRuleset(
            emptyPayloadAllowed = true,
            eventNames = mapOf(
                AnalyticsServiceType.Welredor to "welredor_update_identity_event_name",
            ),
            eventPayloadKeyRuleset = mapOf(
                PanoptesPayloadKey.Welredor.UpdateIdentityUserEmail.key to PayloadKeyRuleset(
                    customNames = mapOf(
                        AnalyticsServiceType.Welredor to "welredor_update_identity_user_email_key",
                    ),
                ),
            ),
        ),

        PanoptesEvent.ComscoreView to EventRuleset(
            eventNames = mapOf(
                AnalyticsServiceType.Comscore to "comscore_view_event_name",
            ),
        ),

        PanoptesEvent.ArticleEmbeddedUrlClick to EventRuleset(
            eventNames = mapOf(
                AnalyticsServiceType.Neuron to "CustomAction",
            ),
        ),
    ),
    generalPayloadKeyRuleset = mapOf(
        // User's subscription type
        PanoptesPayloadKey.Gfk.UserSubscriptionType.key to PayloadKeyRuleset(
            customNames = mapOf(
                AnalyticsServiceType.Gfk to "subscriber",
            ),
            excludeFrom = AnalyticsServiceType.entries
                .filter { it != AnalyticsServiceType.Gfk }
                .toSet(),
        ),

        // Lotame Page Data Key
        PanoptesPayloadKey.Lotame.TrackPageData.key to PayloadKeyRuleset(
            customNames = mapOf(
                AnalyticsServiceType.Lotame to "lotame_track_page_data_key",
            ),
            excludeFrom = AnalyticsServiceType.entries
                .filter { it != AnalyticsServiceType.Lotame }
                .toSet(),
        ),

        // Lotame Visitor ID Key
        PanoptesPayloadKey.Lotame.TrackPageLoggedInVisitorId.key to PayloadKeyRuleset(
            customNames = mapOf(
                AnalyticsServiceType.Lotame to "lotame_track_page_logged_in_visitor_id_key",
            ),
            excludeFrom = AnalyticsServiceType.entries
                .filter { it != AnalyticsServiceType.Lotame }
                .toSet(),
        ),

        InternalPayloadKey.LinkedVisitorId.key to PayloadKeyRuleset(
            excludeFrom = AnalyticsServiceType.entries.toSet()
        ),
        InternalPayloadKey.LotameId.key to PayloadKeyRuleset(
            excludeFrom = AnalyticsServiceType.entries.toSet()
        ),
        InternalPayloadKey.PseudoUserId.key to PayloadKeyRuleset(
            excludeFrom = AnalyticsServiceType.entries.filter { it != AnalyticsServiceType.Neuron }.toSet()
        ),
    ),
    destinations = mutableSetOf(),
)

/**
 * Keyed by InternalPanoptesEvent and kept out of rulesets, so with never merges into it.
 * ScreenViewSessionUpdate names only Neuron, as ScreenUnload, and renames the session parameter to
 * browsingSessionDuration for Neuron.
 */
val internalEventRulesets: Map<InternalPanoptesEvent, EventRuleset> = mapOf(
    InternalPanoptesEvent.ScreenViewSessionUpdate to EventRuleset(
        eventNames = mapOf(
            AnalyticsServiceType.Neuron to "ScreenUnload",
        ),
        eventPayloadKeyRuleset = mapOf(
            InternalPayloadKey.ScreenViewSessionParameter.key to PayloadKeyRuleset(
                customNames = mapOf(
                    AnalyticsServiceType.Neuron to "browsingSessionDuration",
                ),
            ),
        ),
    ),
)

/**
 * Builds a new Ruleset instead of changing this one. Every parameter but destinations defaults to
 * empty, so rulesets.with(setOf(Neuron)) only enables Neuron against the default tables. Keys
 * found only in the arguments are added as given, and keys found on both sides are merged.
 */
fun Ruleset.with(
    destinations: Set<AnalyticsServiceType>,
    eventRuleset: Map<EventKey, EventRuleset> = emptyMap(),
    generalPayloadKeyRuleset: Map<String, PayloadKeyRuleset> = emptyMap(),
): Ruleset = Ruleset(
    destinations = buildSet {
        // Union of the old and new destinations, so with can add services but never remove one,
        // and duplicates collapse in the set.
        addAll(this@with.destinations)
        addAll(destinations)
    }.toSet(),
    eventRuleset = this.eventRuleset.toMutableMap().apply {
        // emptyPayloadAllowed comes from the new ruleset and is not combined. Merging
        // EventRuleset(mapOf(Neuron to "X")) onto UpdateWelredorIdentity gives false, because the
        // new ruleset uses the default. Payload-key entries are merged through
        // mergePayloadKeyRulesets.
        eventRuleset.forEach { (key, value) ->
            // Existing entries are combined with the new ones; new event names win on conflict
            this.merge(key, value) { existingEventRuleset, newEventRuleset ->
                EventRuleset(
                    eventNames = existingEventRuleset.eventNames
                        .plus(newEventRuleset.eventNames)
                        .toMutableMap(),
                    eventPayloadKeyRuleset = existingEventRuleset.eventPayloadKeyRuleset.mergePayloadKeyRulesets(
                        newEventRuleset.eventPayloadKeyRuleset
                    ),
                    emptyPayloadAllowed = newEventRuleset.emptyPayloadAllowed,
                )
            }
        }
    },
    generalPayloadKeyRuleset = this.generalPayloadKeyRuleset.mergePayloadKeyRulesets(
        generalPayloadKeyRuleset
    ),
)

/**
 * Returns a merged copy and leaves both maps unchanged. A key that is only in other is copied over
 * as it is.
 */
private fun Map<String, PayloadKeyRuleset>.mergePayloadKeyRulesets(other: Map<String, PayloadKeyRuleset>): Map<String, PayloadKeyRuleset> =
    toMutableMap().apply {
        // On a shared key, excludeFrom becomes the union and customNames takes other's name on
        // conflict. {Gfk} plus {Lotame} gives {Gfk, Lotame}, and Gfk to "a" then Gfk to "b" keeps
        // "b". A merge can add exclusions but never lift one.
        other.forEach { (key, value) ->
            this.merge(key, value) { existingPayloadKeyRuleset, newPayloadKeyRuleset ->
                PayloadKeyRuleset(
                    excludeFrom = existingPayloadKeyRuleset.excludeFrom.plus(newPayloadKeyRuleset.excludeFrom)
                        .toSet(),
                    customNames = existingPayloadKeyRuleset.customNames.plus(newPayloadKeyRuleset.customNames)
                        .toMutableMap()
                )
            }
        }
    }
