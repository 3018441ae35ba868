/*
 * Composes a carousel card into a constraint scope that the caller supplies. The card has a
 * thumbnail on top with a content-type icon over it, a title of up to three lines below, a
 * divider, and a fixed-height footer pinned to the bottom. The footer is a separate
 * ConstraintLayout that ConstrainedCarouselContentLayout fills through its own scope. The title's
 * line count is written back through a MutableState held by the caller, and onHelpersChanged fires
 * when the scope's helper hash differs after the constraints are rebuilt.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package sg.com.selsadex.composescreen.card.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.testTag
import app.content.ContentData
import app.ui.helpers2.getHeadline
import authordate.AuthorDateRow
import theme.appTypography
import utils.AppUtils

/**
 * Constraint layout that shows the thumbnail with the media content type icon,
 * the title, a divider and a nested footer layout with the byline and actions.
 */

class ConstrainedCarouselLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val contentData: ContentData,
    private val titleLineCount: MutableState<Int>,
    private val onBookmarkClick: (Boolean) -> Unit,
    private val onShareClick: (ContentData) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Read before reset so it can be compared once the constraints have been built again.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            val (thumbnail, contentMedia, title, divider, footer) = createRefs()
            // The width fills the parent and the 1.36 aspect ratio sets the height, so 340dp wide
            // gives 250dp tall.
            AuthorDateRow.ThumbnailInstance.ProductImage(
                contentData.getHeadline(),
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.36f)
                    .background(
                        color = Color.LightGray,
                        shape = RectangleShape,
                    )
                    .constrainAs(thumbnail) {
                        // Ties the image between the parent top and the title top, while the title
                        // is in turn anchored to the image bottom.
                        linkTo(top = parent.top, bottom = title.top)
                    }
            , null, null, null, null, null, currentComposer, 0, 0)

            AppUtils.ContentMediaIcon(
                contentData,
                Modifier
                    .fillMaxHeight(0.6f)
                    .padding(16.dp)
                    .constrainAs(contentMedia) {
                        // Linking the icon to all four thumbnail edges centres its padded box over
                        // the image; BottomStart is passed to it as the alignment.
                        linkTo(start = thumbnail.start, end = thumbnail.end)
                        linkTo(top = thumbnail.top, bottom = thumbnail.bottom)
                    },
                null, Alignment.BottomStart, currentComposer, 0, 0,
            )

            // Each text layout pass stores the resulting line count, at most 3 given maxLines, in
            // titleLineCount, so the caller sees how many lines were drawn after ellipsis.
            Text(
                text = contentData.title,
                modifier = Modifier.testTag("TITLE_" + contentData.title)
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 4.dp)
                    .constrainAs(title) {
                        linkTo(start = parent.start, end = parent.end)
                        top.linkTo(thumbnail.bottom)
                    },
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = appTypography().titleLarge,
                onTextLayout = {
                    titleLineCount.value = it.lineCount
                },
            )

            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .constrainAs(divider) {
                        linkTo(start = parent.start, end = parent.end)
                        // The divider has no top constraint; it hangs from the footer's top edge.
                        bottom.linkTo(footer.top)
                    },
                thickness = 1.dp,
                color = Color.Gray,
            )

            // Nested constraint layout holding the byline and the action icons
            val footerModifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .height(48.dp)
                .constrainAs(footer) {
                    // Pinned to the parent bottom. Because padding comes before height, the footer
                    // takes 48dp plus 4dp above and 4dp below, 56dp in all.
                    linkTo(start = parent.start, end = parent.end)
                    bottom.linkTo(parent.bottom)
                }
            // The nested layout brings its own scope, so its helper changes are not reported
            // upward and the inner onHelpersChanged does nothing.
            ConstraintLayout(footerModifier, optimizationLevel = 257) {
                // The trailing () invokes the layout object straight away inside the nested
                // content lambda.
                ConstrainedCarouselContentLayout(
                    scope = this,
                    onHelpersChanged = {},
                    contentData = contentData,
                    onBookmarkClick = onBookmarkClick,
                    onShareClick = onShareClick,
                )()
            }
        }
        // Compares with the hash captured before reset, and notifies the caller only when the two
        // differ.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged.invoke()
        }
    }
}
