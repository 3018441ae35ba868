package sg.com.selsadex.platform.android.epaper.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import sg.com.selsadex.platform.android.epaper.data.Publication
import sg.com.selsadex.platform.android.epaper.ui.share.DialogScreen

/**
 * Content of [DialogActivity]: shows the share dialog for [publication] and
 * finishes the activity when the background is clicked or the dialog is closed.
 */
@Composable
internal fun DialogActivityContent(
    activity: DialogActivity,
    publication: Publication,
    contentUriDateString: String
) {
    // Only the current value is passed on, not its holder.
    val shareState = activity.viewModel.shareResult
    val textStyle = activity.viewModel.textStyle ?: TextStyle()
    // The click on the full-size background and closing the error both finish the activity, so
    // every dismissal ends DialogActivity.
    DialogScreen(
        Modifier
            .fillMaxSize()
            .clickable(
                onClick = {
                    activity.finish()
                }),
        publication,
        contentUriDateString,
        textStyle,
        activity.viewModel.shareHeader,
        shareState,
        0L,
        0,
        null,
        activity.viewModel.shareHeaderLogos,
        true,
        {
            activity.finish()
        },
        currentComposer, 0, 0, 0b11000000,
    )
}
