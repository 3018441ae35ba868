/*
 * Draws one entry of a ranked list: an optional rank number beside a constraint layout with a
 * section row and the title, and a full-width divider below. A box stretched over the whole
 * constraint layout and drawn behind the text sends a tap anywhere in it to startBlock with the
 * same content. A rank of zero or less, an empty section or an empty title drops that part
 * entirely. Test tags mark the card and the rank so UI tests can find them.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.content.ContentData
import sg.com.selsadex.composescreen.R
import app.theme.AppTheme
import sg.com.selsadex.composescreen.card.compose.TopFillWidthConstraint

@Composable
fun RankedCard(
    contentData: ContentData,
    modifier: Modifier,
    rank: Int,
    startBlock: (ContentData) -> Unit,
    endBlock: (ContentData) -> Unit,
) {
    val bookmarkLiveData by remember { mutableStateOf(contentData.article?.isBookmarked ?: false) }
    Column(modifier = modifier.testTag("RANKED_CARD")) {
        Row(
            modifier = Modifier.wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The rank number is only shown for positive ranks.
            if (rank > 0) {
                // The fixed 24.dp square gives every rank the same width, so the content beside it
                // lines up from card to card; rank 7 shows "7" with the tag RANKING_7.
                Text(
                    modifier = Modifier.testTag("RANKING_$rank").size(24.dp),
                    text = rank.toString(),
                    color = AppTheme.colors.themeStyleD0Upper.value,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.headlineSmall,
                )
            }

            // fillMaxSize takes the width left in the row after the rank text, so the content is
            // pushed toward the end only when a rank is shown.
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                val (clickzone, authorLayout, contentTextLayout) = createRefs()
                // Declared before the section row and the title, so it is drawn beneath them;
                // because it is clickable, the whole layout acts as one tap target.
                Box(
                    modifier = Modifier.constrainAs(clickzone) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // fillToConstraints on both dimensions makes the empty box take exactly
                        // the space between the four parent links instead of a size of zero.
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }.clickable { startBlock(contentData) },
                )

                // takeIf turns an empty section into null, so the whole row, icon included, is
                // skipped; inside let, it is the non-empty section text.
                contentData.section.takeIf { it.isNotEmpty() }?.let {
                    // The fixed padding20 height holds the row at one size whatever the text
                    // metrics are, and the end padding keeps the text off the end edge.
                    Row(
                        modifier = Modifier
                            .constrainAs(authorLayout, TopFillWidthConstraint)
                            .height(padding20)
                            .padding(end = padding4),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(padding4),
                    ) {
                        // The section icon before the section name.
                        // Unspecified tint keeps the icon's own colours.
                        Icon(
                            modifier = Modifier.size(padding14),
                            painter = painterResource(id = R.drawable.ic_section_header),
                            contentDescription = stringResource(id = R.string.image),
                            tint = Color.Unspecified,
                        )

                        // The section name (the row shows only with one). One line with an ellipsis keeps the
                        // row at its fixed height.
                        Text(
                            style = AppTheme.typography.bodyMedium,
                            text = it,
                            color = AppTheme.colors.themeStyleW0.value,
                            textAlign = TextAlign.Start,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            lineHeight = 18.sp,
                        )
                    }
                }

                // The title appears only when it is not empty, capped at
                // three lines below the author row.
                if (contentData.title.isNotEmpty()) {
                    Text(
                        modifier = Modifier.constrainAs(contentTextLayout) {
                            // preferredWrapContent lets the title be as wide as its text, but no
                            // wider than the span from the author row's start to padding16 before
                            // the parent's end, so a long title wraps inside that span.
                            width = Dimension.preferredWrapContent
                            start.linkTo(authorLayout.start)
                            end.linkTo(parent.end, padding16)
                            top.linkTo(authorLayout.bottom, padding4)
                            // Because top and bottom are both linked, the wrapped title sits
                            // centred between padding4 below the author row and the parent's
                            // bottom.
                            bottom.linkTo(parent.bottom)
                            height = Dimension.wrapContent
                        },
                        text = contentData.title,
                        fontSize = fontSize16,
                        letterSpacing = (-0.2).sp,
                        color = AppTheme.colors.themeStyleD0Upper.value,
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis,
                        lineHeight = 20.sp,
                    )
                }
            }
        }
        // Placed in the column after the row, so the divider runs the full card width beneath the
        // rank as well as the content.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = AppTheme.colors.themeStyleW0.value,
        )
    }
}
