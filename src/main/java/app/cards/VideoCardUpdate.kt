/*
 * Recomposes a video card. The class holds the arguments of one renderVideoCard call, and when
 * Compose invokes it with a composer it makes that same call again. The suppression lets the file
 * use updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.cards

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.content.ContentData
import app.database2.VideoPlaybackListener
import app.models.tm.AutoplayState
import sg.com.selsadex.composescreen.card.model.VideoData

/** Calls [CardComposables.renderVideoCard] again with the captured arguments (bit 0 of changed set). */
internal class VideoCardUpdate(
    private val cards: CardComposables,
    private val content: ContentData?,
    private val videoData: VideoData,
    private val videoState: AutoplayState,
    private val listener: VideoPlaybackListener?,
    private val flag: Boolean,
    private val modifier: Modifier?,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming flags are ignored; the flags captured at construction are passed on instead.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        cards.renderVideoCard(content, videoData, videoState, listener, flag, modifier, composer, updateChangedFlags(changed or 1))
    }
}
