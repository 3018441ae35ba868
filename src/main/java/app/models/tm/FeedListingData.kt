/*
 * Pairs a string id with a card container for a feed listing.
 */
package app.models.tm

import rewards.container.CardContainer

data class FeedListingData(
    val id: String,
    val container: CardContainer
)
