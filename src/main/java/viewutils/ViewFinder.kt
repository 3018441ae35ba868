package viewutils

import android.view.View
import androidx.viewbinding.ViewBindings
import app.content.CardParseResult
import app.content.FeaturedSection
import app.content.PodcastData2
import app.content.StandardSection
import app.content.UnknownContent

/**
 * Child-view lookup of the hand-written view bindings: the id comes first, then the view whose
 * children are searched (the view itself is not matched). Null when no child has the id.
 */
object ViewFinder {
    @JvmStatic
    fun findChildViewById(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)

    @JvmStatic
    fun findChildView(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)

    /**
     * The same lookup with the view first, as androidx's ViewBindings takes it, untyped (the card
     * views that cast each child import this object as ViewBindings).
     */
    @JvmStatic
    fun findChildViewById(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)

    /**
     * The same lookup, typed as the caller expects the child.
     */
    @JvmStatic
    fun <T : View> find(id: Int, view: View): T? = ViewBindings.findChildViewById(view, id)

    /** The podcast that a podcast card shows (the first of its content's podcasts), or null. */
    @JvmStatic
    fun findPodcastType(card: CardParseResult): PodcastData2? = when (card) {
        is FeaturedSection -> card.data
        is StandardSection -> card.data
        is UnknownContent -> card.data
        else -> null
    }?.podcast?.firstOrNull()

    /** The cards of one listing row. */
    @JvmStatic
    fun buildCards(vararg cards: CardParseResult): List<CardParseResult> = cards.toList()

    /** The article group names of a card, as the analytics joins them ("::"), blank ones left out. */
    @JvmStatic
    fun splitGroupNames(names: String): List<String> = names.split("::").filter { it.isNotBlank() }
}
