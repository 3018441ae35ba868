/*
 * Builds the constraint layout content of one playlist row: a default profile image and a
 * single-line title side by side, with a thin grey divider along the bottom. Each call resets the
 * scope, creates three references and declares every constraint again. The title's colour follows
 * isSelected, and its text comes from item.title. The scope's helper hash is read before the reset
 * and compared after all constraints are declared; onHelpersChanged runs only when the two differ.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import sg.com.selsadex.appbt.R
import theme.appTypography
import sg.com.selsadex.platformdata.models.cards.PodcastData

class TextToSpeechPlaylistItemScreenConstraintLayout2(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val isSelected: Boolean,
    private val item: PodcastData,
) {
    @Composable
    operator fun invoke() {
        // Read before reset() so the check at the end can tell whether this pass declared a
        // different set of helpers, such as the chain below.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        // The third reference is attached to the divider, and the image and title use its top edge
        // as their lower bound.
        val (imgConstraintProfile, txtConstraintProfile, horizontalGuideline) = scope.createRefs()

        // A packed chain with bias 0 keeps the image and title next to each other and pushes the
        // pair to the start edge instead of centring it.
        scope.createHorizontalChain(imgConstraintProfile, txtConstraintProfile, chainStyle = ChainStyle.Packed(0f))

        // Profile Image
        Image(
            painter = painterResource(R.drawable.ic_b_default_profile),
            contentDescription = null,
            modifier = scope.constrainAs(
                Modifier.padding(16.dp),
                imgConstraintProfile,
            ) {
                top.linkTo(txtConstraintProfile.top)
                bottom.linkTo(horizontalGuideline.top)
            },
        )

        // TTS Title
        Text(
            color = if (isSelected) {
                // Selected rows use the primary colour and other rows use the check-mark colour;
                // isSelected changes nothing else in this row.
                colorResource(R.color.color_primary_008574_v2)
            } else {
                colorResource(R.color.color_primary_check_mark_60)
            },
            modifier = scope.constrainAs(
                Modifier,
                txtConstraintProfile,
            ) {
                // The height stretches from the image's top to the divider's top, and maxLines = 1
                // with an ellipsis cuts longer titles short.
                height = Dimension.fillToConstraints
                start.linkTo(imgConstraintProfile.end)
                end.linkTo(horizontalGuideline.end)
                top.linkTo(imgConstraintProfile.top)
                bottom.linkTo(horizontalGuideline.top)
            }.padding(end = 16.dp),
            text = item.title,
            style = appTypography().bodySmall,
            fontSize = 16.sp,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // Bottom Divider
        HorizontalDivider(
            modifier = scope.constrainAs(
                Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                ),
                horizontalGuideline,
            ) {
                // The divider fills the width between the parent's edges, minus the 16dp side
                // padding, and sits on the parent's bottom edge.
                width = Dimension.fillToConstraints
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            },
            thickness = 1.dp,
            color = colorResource(R.color.color_grey11),
        )

        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
