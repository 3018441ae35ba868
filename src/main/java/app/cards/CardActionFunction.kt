/*
 * Adapts CardCallbacks into a one-argument function whose behaviour is fixed by the kind code
 * given at construction; each call casts its argument and dispatches to an article view, a
 * selection change, a podcast select or play, or a section item click.
 */
package app.cards

import app.card.CardCallbacks
import app.content.ContentData
import sg.com.selsadex.composescreen.model.SectionItem

/**
 * Kinds above 19, and negative kinds, fall to the else branch, which plays the first podcast.
 */
internal class CardActionFunction(private val cardListener: CardCallbacks, private val kind : Int) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		when(kind) {
			0 -> (p1 as ContentData).article?.let { data -> cardListener.onCardView(data) }
			1 -> cardListener.onSelectionChanged(p1 as ContentData, false)
			// Only the first podcast is used, and a null or empty list does nothing.
			2 -> (p1 as ContentData).podcast?.let { list -> if (list.isNotEmpty()) cardListener.onPodcastSelected(list.first()) }
			3 -> (p1 as ContentData).podcast?.let { list -> if (list.isNotEmpty()) cardListener.onPodcastPlay(list.first()) }
			4 -> (p1 as ContentData).article?.let { data -> cardListener.onCardView(data) }
			// Kind 5 is the only code that passes true to onSelectionChanged; kinds 1, 7, 9, 13,
			// 16 and 18 pass false.
			5 -> cardListener.onSelectionChanged(p1 as ContentData, true)
			6 -> (p1 as ContentData).article?.let { data -> cardListener.onCardView(data) }
			7 -> cardListener.onSelectionChanged(p1 as ContentData, false)
			8 -> (p1 as ContentData).article?.let { data -> cardListener.onCardView(data) }
			9 -> cardListener.onSelectionChanged(p1 as ContentData, false)
			10 -> (p1 as ContentData).article?.let { data -> cardListener.onCardView(data) }
			11 -> (p1 as ContentData).podcast?.let { list -> if (list.isNotEmpty()) cardListener.onPodcastSelected(list.first()) }
			12 -> (p1 as ContentData).podcast?.let { list -> if (list.isNotEmpty()) cardListener.onPodcastPlay(list.first()) }
			13 -> cardListener.onSelectionChanged(p1 as ContentData, false)
			// Kind 14 alone expects a SectionItem, and every other kind casts p1 to ContentData.
			14 -> cardListener.onSectionItemClick(p1 as SectionItem)
			15 -> (p1 as ContentData).article?.let { data -> cardListener.onCardView(data) }
			16 -> cardListener.onSelectionChanged(p1 as ContentData, false)
			17 -> (p1 as ContentData).article?.let { data -> cardListener.onCardView(data) }
			18 -> cardListener.onSelectionChanged(p1 as ContentData, false)
			19 -> (p1 as ContentData).podcast?.let { list -> if (list.isNotEmpty()) cardListener.onPodcastSelected(list.first()) }
			else -> (p1 as ContentData).podcast?.let { list -> if (list.isNotEmpty()) cardListener.onPodcastPlay(list.first()) }
		}
	}
}
