/*
 * Content lambda for an indexed lazy list: it takes the item scope and an index, looks up the
 * PodcastData at that index and emits that item's playlist row. It first merges Compose change
 * flags for both inputs into a mask, and it skips the body only when that mask passes and the
 * composer is skipping.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import app.compose.compose
import sg.com.selsadex.platformdata.models.cards.PodcastData

class TextToSpeechPlaylistItemsIndexedItem(
    private val items: List<PodcastData>,
    private val onClickItem: Function2<*, *, *>,
) : Lambda<Unit>(4), (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed1: Int,
    ) {
        // Each input has two bits here: if the caller left them at zero, the composer is asked,
        // and 0b0100 means changed while 0b0010 means unchanged.
        var changed: Int = if ((changed1 and 0b0110) == 0) {
            changed1 or if (composer.changed(lazyItemScope)) 0b0100 else 0b0010
        } else {
            changed1
        }
        if ((changed1 and 0b00110000) == 0) {
            changed = changed or if (composer.changed(index)) 0b00100000 else 0b00010000
        }
        // Example: changed1 = 0 with both inputs unchanged gives 0b00010010, which misses
        // 0b10010010, so the row is composed again.
        if ((changed and 0b10010011) == 0b10010010 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val item = items[index]
        composer.startReplaceGroup(-1309305267)
        // The item's row, marked while it plays; a tap hands the item and its index to onClickItem.
        @Suppress("UNCHECKED_CAST")
        composer.compose { TextToSpeechPlaylistItemScreen(item.isPlaying, item) { (onClickItem as (PodcastData, Int) -> Unit)(it, index) } }
        composer.endReplaceGroup()
    }
}
