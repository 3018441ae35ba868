package viewutils

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.content.CardParseResult
import app.content.FeaturedSection
import app.content.PodcastData2
import app.content.StandardSection
import app.content.UnknownContent
import sg.com.selsadex.android.card.R
import sg.com.selsadex.platformdata.enums.cards.GridPosition
import sg.com.selsadex.platformdata.models.cards.CardPosition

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

    /**
     * Places a grid card's content guidelines and dividers for its slot. The grid has
     * app_config_grid_size columns and the card's column is its position on the row (COL_FULL spans
     * them all): the screen edges keep the page margin (margin_normal), inner edges half a gutter
     * (margin_small). The end divider separates the card from the next column, the top divider from
     * the row above, so the last column and the first row of the first page have none.
     */
    @JvmStatic
    fun applyGridLayout(
        context: Context, page: Int, position: CardPosition, guideLineStart: Guideline?,
        guideLineEnd: Guideline?, lineDividerTop: View?, lineDividerEnd: View?,
    ) {
        val columns = context.resources.getInteger(R.integer.app_config_grid_size).coerceAtLeast(1)
        val fullWidth = position.columnPosition == GridPosition.COL_FULL
        val column = if (fullWidth) 0 else position.pos % columns
        val isLastColumn = fullWidth || column == columns - 1
        val edge = context.resources.getDimensionPixelSize(R.dimen.margin_normal)
        val inner = context.resources.getDimensionPixelSize(R.dimen.margin_small)
        guideLineStart?.setGuidelineBegin(if (column == 0) edge else inner)
        guideLineEnd?.setGuidelineEnd(if (isLastColumn) edge else inner)
        lineDividerEnd?.visibility = if (isLastColumn) View.GONE else View.VISIBLE
        lineDividerTop?.visibility = if (page == 0 && position.pos < columns) View.GONE else View.VISIBLE
    }

    /**
     * Places a grid card's top guideline from its row: a ROW_FULL card starts at the top edge, any
     * other keeps the page margin above its content. The page does not change it.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun applyTopGuideline(context: Context, page: Int, rowPosition: GridPosition, guideLine: Guideline) {
        guideLine.setGuidelineBegin(
            if (rowPosition == GridPosition.ROW_FULL) 0
            else context.resources.getDimensionPixelSize(R.dimen.margin_normal)
        )
    }
}
