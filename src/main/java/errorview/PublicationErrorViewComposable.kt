package errorview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import sg.com.selsadex.appbt.R
import sg.com.selsadex.composescreen.screen.home.SectionFeedError
import java.io.IOException

/**
 * A feed that failed to load: the section feed's error view, telling a lost connection (an
 * IOException) apart from any other failure.
 */
@Composable
fun PublicationErrorViewComposable(error: Throwable, modifier: Modifier = Modifier) {
    val offline = error is IOException
    SectionFeedError(
        title = stringResource(if (offline) R.string.error_title_no_internet else R.string.error_title),
        message = stringResource(if (offline) R.string.error_message_no_internet else R.string.something_went_wrong_please_try_again),
        painter = painterResource(R.drawable.article_image_error),
        modifier = modifier,
    )
}
