package sg.com.selsadex.composescreen.card.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.card.VideoCallbacks
import app.compose.compose
import app.theme.AppTheme
import com.brightcove.player.event.Event
import sg.com.selsadex.composescreen.card.model.VideoData

/*
 * The parts of the portrait video page (PortraitFullVideoContentLambda): its playback position
 * updates, the slide of its title panel and the panel's two contents.
 */

/**
 * Keeps the played share of the video (0 to 1, the slider's range) in [position]: kind 0 takes
 * the slider's value, kind 1 a player "progress" event (its playhead position over the video's
 * duration, both in ms; an event without a duration leaves the position as it is).
 */
class PlaybackPositionUpdate(private val position: MutableFloatState, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) {
            position.floatValue = value as Float
        } else {
            val properties = (value as Event).properties
            val duration = (properties[Event.DURATION] as? Number)?.toFloat() ?: return
            val playhead = (properties[Event.PLAYHEAD_POSITION] as? Number)?.toFloat() ?: return
            if (duration > 0f) position.floatValue = (playhead / duration).coerceIn(0f, 1f)
        }
    }
}

/** The vertical slide of the title panel: in from below and out downwards, by its full height. */
object SlideOffsets {
    val enterOffset: (Int) -> Int = { height -> height }
    val exitOffset: (Int) -> Int = { height -> height }
}

/**
 * The title panel over the portrait video: [index] 0 the video's title (a tap hands the video to
 * [listener]'s onVideoStart, the full story, as the pager page's title does), 1 its description.
 */
class VideoOverlayContent(private val index: Int, private val videoData: VideoData, private val listener: VideoCallbacks) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        if (index == 0) {
            Text(
                text = videoData.title,
                modifier = Modifier.clickable { listener.onVideoStart(videoData) }.testTag("PORTRAIT_VIDEO_TITLE"),
                color = Color.White,
                style = AppTheme.typography.titleLarge,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        } else {
            Text(
                text = videoData.description,
                modifier = Modifier.padding(top = 8.dp).testTag("PORTRAIT_VIDEO_DESCRIPTION"),
                color = Color.White,
                style = AppTheme.typography.bodyMedium,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
