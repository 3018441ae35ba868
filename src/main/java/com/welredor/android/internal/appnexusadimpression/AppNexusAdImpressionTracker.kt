/*
 * Sends one server-side "AppNexusAdImpression" event built from raw ad impression fields. Creative
 * and tag IDs arrive as strings and are parsed to Int. A failed parse is reported to the error
 * reporter and that field is sent as null, so the event is still tracked. The properties are
 * nested: ad fields sit under "ad", and height, tag ID and targeting sit under "slot". Client info
 * and the view ID are read from the context provider each time an event is tracked.
 */
package com.welredor.android.internal.appnexusadimpression

import com.welredor.android.ContextualEventTracker
import com.welredor.android.EventProperties
import com.welredor.android.EventType
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.errorreporting.ErrorReporter

internal class AppNexusAdImpressionTracker(
    private val contextualEventTracker: ContextualEventTracker,
    private val clientContextProvider: ClientContextProvider,
    private val errorReporter: ErrorReporter
) {

    @Suppress("LongParameterList")
    internal fun trackAppNexusAdImpression(
        auctionId: String?,
        buyerMemberId: Int?,
        creativeId: String?,
        source: String?,
        type: String?,
        height: Int?,
        tagId: String?,
        targeting: List<Pair<String, String>>
    ) {
        // A null creativeId stays null and reports nothing. "42" becomes 42. "abc" or an
        // out-of-range "2147483648" throws NumberFormatException, which is reported and turned
        // into null.
        val creativeIdInt = creativeId?.let {
            try {
                creativeId.toInt()
            } catch (e: NumberFormatException) {
                errorReporter.report("AppNexusAdImpression creative ID string to Int conversion failed", e)
                null
            }
        }
        val tagIdInt = tagId?.let {
            try {
                tagId.toInt()
            } catch (e: NumberFormatException) {
                errorReporter.report("AppNexusAdImpression tag ID string to Int conversion failed", e)
                null
            }
        }

        val adProperties =
            EventProperties.from(
                "auction_id" to auctionId,
                "buyer_member_id" to buyerMemberId,
                "creative_id" to creativeIdInt,
                "source" to source,
                "type" to type
            )

        // Each targeting pair becomes its own object, so ("pos", "top") becomes {key: pos, value:
        // top}. An empty list yields an empty targeting array.
        val targetingProperties =
            targeting.map { (key, value) ->
                EventProperties.from("key" to key, "value" to value)
            }

        val slotProperties =
            EventProperties.from(
                "height" to height,
                "tag_id" to tagIdInt,
                "targeting" to targetingProperties
            )

        val properties =
            EventProperties.from(
                "ad" to adProperties,
                "slot" to slotProperties
            )

        // The name and the SERVER_SIDE type are fixed, so only the properties differ between
        // impressions.
        contextualEventTracker.track(
            name = "AppNexusAdImpression",
            properties = properties,
            clientInfo = clientContextProvider.clientInfo(),
            viewId = clientContextProvider.viewId(),
            type = EventType.SERVER_SIDE
        )
    }
}
