package sg.com.selsadex.composescreen.card.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.content.ContentData
import app.theme.AppTheme
import sg.com.selsadex.composescreen.card.model.VideoData

/** What a video card's control asks of its host: play [video] ([play] true) or pause it. */
data class VideoAction(val video: VideoData, val play: Boolean)

/**
 * The body of a card's constraint layout (ConstraintCardContent): the card's title, which hands
 * [cardState] to [onItemClick], and, when the card holds a video, a play/pause control below it.
 * The control flips [playingState] and hands the first video with the new state to
 * [onVideoAction]. [onHelpersChanged] is the compiled body's remeasure request; the public
 * ConstraintLayout measures again by itself.
 */
@Composable
fun ConstraintLayoutBody(
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    cardState: ContentData,
    playingState: MutableState<Boolean>,
    onItemClick: (ContentData) -> Unit,
    onVideoAction: (VideoAction) -> Unit
) = with(scope) {
    val (titleRef, controlRef) = createRefs()
    Text(
        text = cardState.title,
        modifier = Modifier
            .constrainAs(titleRef) { top.linkTo(parent.top); start.linkTo(parent.start) }
            .clickable { onItemClick(cardState) }
            .testTag("TITLE_${cardState.title}"),
        style = AppTheme.typography.titleMedium
    )
    val video = cardState.video?.firstOrNull()
    if (video != null) {
        Text(
            text = if (playingState.value) "Pause" else "Play",
            modifier = Modifier
                .constrainAs(controlRef) { top.linkTo(titleRef.bottom); start.linkTo(parent.start) }
                .padding(vertical = 8.dp)
                .clickable {
                    playingState.value = !playingState.value
                    onVideoAction(VideoAction(video, playingState.value))
                }
                .testTag("VIDEO_ACTION")
        )
    }
}
