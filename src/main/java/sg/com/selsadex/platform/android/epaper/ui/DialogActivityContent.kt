package sg.com.selsadex.platform.android.epaper.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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
    val id = activity.viewModel._databaseIdIntent
    val pageIndex = activity.viewModel._pageIndexIntent
    val primaryDates = activity.viewModel._primaryDates
    val secondaryDates = activity.viewModel._secondaryDates
    // Only the current value is passed on, not its holder.
    val shareState = activity.viewModel._shareState.value
    val textStyle = activity.viewModel._textStyle
    val isFullPage = activity.viewModel._isFullPage
    val currentDate = activity.viewModel._currentDate
    // The click on the full-size background and closeDialog both finish the activity, so every
    // dismissal ends DialogActivity.
    DialogScreen(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                onClick = {
                    activity.finish()
                }),
        publication = publication,
        currentDateString = contentUriDateString,
        textStyle = textStyle,
        currentDate = currentDate,
        shareState = shareState,
        primaryDates = primaryDates,
        secondaryDates = secondaryDates,
        isFullPage = isFullPage,
        pageIndex = pageIndex,
        issueId = id,
        closeDialog = {
            activity.finish()
        }
    )
}
