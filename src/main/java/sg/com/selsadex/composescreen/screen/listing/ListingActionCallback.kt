/*
 * Turns a parsed listing card into a click action with no arguments. kindOf maps a section's class
 * to an integer kind, and invoke switches on that kind, casts item back to the matching section
 * type and calls one CardCallbacks method. Kind and item must agree, because each branch casts
 * without checking. Most content kinds prefer an article, then the first video, then the first
 * podcast, and do nothing if none is present.
 */
package sg.com.selsadex.composescreen.screen.listing

import app.card.CardCallbacks
import app.content.CardParseResult
import app.content.CarouselSection
import app.content.HorizontalThumbnailSection
import app.content.PortraitVideoSection
import app.content.RankedSection
import app.content.SectionTitleSection
import app.content.StackedSwipeCardSection
import app.content.StandardSection
import app.content.StoriesSection
import app.content.UnknownContent

/*
 * Action callback for the listing cards, the card type is selected by kind
 * */
class ListingActionCallback(
    private val item: CardParseResult,
    private val listener: CardCallbacks,
    private val kind: Int
) : () -> Unit {
    /**
     * Sets kind to 0, so item must be a SectionTitleSection or the cast in invoke throws.
     */
    constructor(listener: CardCallbacks, item: CardParseResult) : this(item, listener, 0)

    /**
     * The values 0 to 8 line up with the branches of invoke; 8 matches none of 0 to 7, so it
     * reaches the else branch.
     */
    companion object {
        /** The kind [invoke] takes for a listing entry, -1 for an entry with no card action. */
        @JvmStatic
        fun kindOf(entry: Any?): Int = when (entry) {
            is SectionTitleSection -> 0
            is StackedSwipeCardSection -> 1
            is HorizontalThumbnailSection -> 2
            is StandardSection -> 3
            is CarouselSection -> 4
            is PortraitVideoSection -> 5
            is StoriesSection -> 6
            is RankedSection -> 7
            is UnknownContent -> 8
            else -> -1
        }
    }

    /**
     * Runs the click for the stored kind; each branch calls at most one listener method per call.
     */
    override fun invoke() {
        when (kind) {
            0 -> listener.onHeaderClick((item as SectionTitleSection).data)

            // Calls the listener only when the swipe card has an article, and passes its
            // cardPosition with it.
            1 -> (item as StackedSwipeCardSection).data.article?.let {
                listener.onCardPositionClick(it, item.data.cardPosition)
            }

            // Checks in priority order: the article, then a non-empty video list, then a non-empty
            // podcast list. Each return leaves invoke, so only the first medium found is used.
            // Example: with no article, an empty video list and podcast [p], toPodcastData(p) is
            // called.
            2 -> (item as HorizontalThumbnailSection).data.let { item ->
                item.article?.let {
                    return listener.onCardTextAction(it, "HorizontalThumbnail")
                }
                item.video?.let {
                    if (it.isEmpty().not()) {
                        return listener.onVideoPlay(it.first())
                    }
                }
                item.podcast?.let {
                    if (it.isEmpty().not()) {
                        // The result of toPodcastData is discarded; let {} turns it into Unit so
                        // it fits invoke's return type.
                        return listener.toPodcastData(it.first()).let {}
                    }
                }
            }

            // Same priority as kind 2, tagged "Standard".
            3 -> (item as StandardSection).data.let { item ->
                item.article?.let {
                    return listener.onCardTextAction(it, "Standard")
                }
                item.video?.let {
                    if (it.isEmpty().not()) {
                        return listener.onVideoPlay(it.first())
                    }
                }
                item.podcast?.let {
                    if (it.isEmpty().not()) {
                        return listener.toPodcastData(it.first()).let {}
                    }
                }
            }

            // Same priority, tagged "Carousel".
            4 -> (item as CarouselSection).data.let { item ->
                item.article?.let {
                    return listener.onCardTextAction(it, "Carousel")
                }
                item.video?.let {
                    if (it.isEmpty().not()) {
                        return listener.onVideoPlay(it.first())
                    }
                }
                item.podcast?.let {
                    if (it.isEmpty().not()) {
                        return listener.toPodcastData(it.first()).let {}
                    }
                }
            }

            // The double negation means the lambda returns when the video list is empty and
            // otherwise shares its first entry; a null list does nothing.
            5 -> (item as PortraitVideoSection).data.video?.let {
                if (it.isEmpty().not().not()) return@let
                listener.onVideoShare(it.first())
            }

            // Same null and empty handling as kind 5.
            6 -> (item as StoriesSection).data.video?.let {
                if (it.isEmpty().not().not()) return@let
                listener.onVideoShare(it.first())
            }

            // Same priority, tagged "Ranked".
            7 -> (item as RankedSection).data.let { item ->
                item.article?.let {
                    return listener.onCardTextAction(it, "Ranked")
                }
                item.video?.let {
                    if (it.isEmpty().not()) {
                        return listener.onVideoPlay(it.first())
                    }
                }
                item.podcast?.let {
                    if (it.isEmpty().not()) {
                        return listener.toPodcastData(it.first()).let {}
                    }
                }
            }

            else -> (item as UnknownContent).data.let { item ->
                item.article?.let {
                    // Reached for any kind outside 0 to 7, such as the 8 that kindOf returns for
                    // UnknownContent; tagged "Unknown".
                    return listener.onCardTextAction(it, "Unknown")
                }
                item.video?.let {
                    if (it.isEmpty().not()) {
                        return listener.onVideoPlay(it.first())
                    }
                }
                item.podcast?.let {
                    if (it.isEmpty().not()) {
                        return listener.toPodcastData(it.first()).let {}
                    }
                }
            }
        }
    }
}
