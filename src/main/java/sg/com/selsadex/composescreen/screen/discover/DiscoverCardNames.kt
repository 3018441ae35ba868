package sg.com.selsadex.composescreen.screen.discover

import app.content.CardParseResult
import app.content.FeaturedSection
import app.content.PodcastData2
import app.content.StandardSection
import app.content.UnknownContent
import rewards.container.CardContainer

/** The names DiscoverLambda's card bodies give the card models (its `AppUtils` and `cardType`). */
internal object DiscoverCardNames {
    /** The first podcast of a featured, standard or unknown card (the one whose playing state it shows). */
    fun getFirstParameter(card: CardParseResult): PodcastData2? = when (card) {
        is FeaturedSection -> card.data.podcast?.firstOrNull()
        is StandardSection -> card.data.podcast?.firstOrNull()
        is UnknownContent -> card.data.podcast?.firstOrNull()
        else -> null
    }
}

/** A listing row's cards (DiscoverLambda's pager pages). */
internal val CardContainer.cardType get() = cards
