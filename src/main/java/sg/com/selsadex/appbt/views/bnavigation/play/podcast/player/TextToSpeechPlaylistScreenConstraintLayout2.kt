/*
 * Declares the top of the playlist screen inside a constraint layout: a centred title string and a
 * close icon in the top-end corner. Each call resets the scope, creates both references again and
 * declares their constraints. It compares the helper hash from before and after these steps to
 * decide whether onHelpersChanged must run. Tapping the icon calls onClickCloseButton.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import sg.com.selsadex.appbt.R
import theme.appTypography

class TextToSpeechPlaylistScreenConstraintLayout2(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val onClickCloseButton: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        val (playlistConstraintProfile, closeConstraintProfile) = scope.createRefs()

        // Title
        Text(
            modifier = scope.constrainAs(
                Modifier,
                playlistConstraintProfile,
            ) {
                // Because it is linked to both parent edges, the title is centred horizontally no
                // matter where the close icon sits.
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            text = stringResource(R.string.audio_playlist),
            style = appTypography().bodySmall,
            fontSize = 18.sp,
            color = colorResource(2131101039),
            textAlign = TextAlign.Center,
        )

        // Close Button
        Image(
            painter = painterResource(R.drawable.close),
            contentDescription = "close",
            modifier = scope.constrainAs(
                Modifier.padding(16.dp),
                closeConstraintProfile,
            ) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            }.clickable {
                onClickCloseButton()
            },
        )

        // The callback runs only when this pass left the helper hash different from the value read
        // at the start.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
