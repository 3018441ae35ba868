package cardgroup

import rewards.container.CarouselContainer
import rewards.container.DefaultContainer
import rewards.container.HorizontalListingContainer
import rewards.container.StackedListContainer
import rewards.container.StackedSwipeContainer
import rewards.container.StoriesCarouselContainer

/*
 * The card groups that screen/listing/containers/ListingContainers.kt draws are the listing's container kinds
 * (rewards.container): the compact listing (CompactListingItemRenderer) hands each kind to its group's composable
 * (renderSingleCard a CarouselContainer, renderFeaturedCard a HorizontalListingContainer, renderListCards a
 * StackedListContainer, renderTitleCard a StoriesCarouselContainer, renderSwipeableCards a StackedSwipeContainer,
 * renderStackedCards a DefaultContainer).
 */

/** A group's header: the title shown above its cards. */
data class CardGroupHeader(val internalTitle: String)

typealias SingleCardGroup = CarouselContainer
typealias FeatureCardGroup = HorizontalListingContainer
typealias ListCardGroup = StackedListContainer
typealias TitleCardGroup = StoriesCarouselContainer
typealias SwipeableCardGroup = StackedSwipeContainer
typealias StackCardGroup = DefaultContainer
