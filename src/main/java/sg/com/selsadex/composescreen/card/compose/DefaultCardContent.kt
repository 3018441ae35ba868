/*
 * Draws the default listing card. DefaultCardContent is a function object for a ConstraintLayout
 * host, and it only passes its stored card and four callbacks on to DefaultCardBody. The body
 * stacks the image, the title, an optional description and the byline, then a row of buttons. Each
 * tap hands the whole card to its callback. The caller owns the bookmark MutableState: the button
 * writes it and the icon reads it, so the icon follows each flip.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.compose.compose
import app.content.ContentData
import app.theme.AppTheme
import sg.com.selsadex.composescreen.R

/**
 * The content of the default card (DefaultCardKt.defaultCard) in its ConstraintLayout; the
 * actions come in defaultCard's order (link, reveal result, participate, save/delete).
 */
class DefaultCardContent(
    private val data: ContentData,
    private val isBookmarked: MutableState<Boolean>,
    private val onLinkClick: (ContentData) -> Unit,
    private val onRevealResultClick: (ContentData) -> Unit,
    private val onParticipate: (ContentData) -> Unit,
    private val onSaveDeleteAction: (ContentData) -> Unit
) : (ConstraintLayoutScope, Composer, Int) -> Unit {
    /**
     * Neither the scope nor changed is used here, because the body lays itself out as a Column and
     * not through constraints.
     */
    override fun invoke(scope: ConstraintLayoutScope, composer: Composer, changed: Int) {
        composer.compose {
            DefaultCardBody(data, isBookmarked, onLinkClick, onRevealResultClick, onParticipate, onSaveDeleteAction)
        }
    }
}

/**
 * The default card: the picture, the title (a tap hands the card to [onLinkClick]), the
 * description and byline, then the participate and reveal-result buttons and the bookmark
 * button, which flips [isBookmarked] and hands the card to [onSaveDeleteAction].
 */
@Composable
fun DefaultCardBody(
    data: ContentData,
    isBookmarked: MutableState<Boolean>,
    onLinkClick: (ContentData) -> Unit,
    onRevealResultClick: (ContentData) -> Unit,
    onParticipate: (ContentData) -> Unit,
    onSaveDeleteAction: (ContentData) -> Unit
) {
    // The children stack from top to bottom in the order they are written, across the full width.
    Column(modifier = Modifier.fillMaxWidth()) {
        StoriesCardImage(data, bindingCornerRadius = true)
        // The tag joins TITLE_ with the title so tests can find a card by its title. Padding comes
        // after clickable, so the padded area also takes the tap.
        Text(
            text = data.title,
            modifier = Modifier
                .testTag("TITLE_" + data.title)
                .clickable { onLinkClick(data) }
                .padding(horizontal = pagePadding, vertical = 8.dp),
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
            style = AppTheme.typography.titleLarge
        )
        // An empty description draws nothing, so it leaves no blank gap.
        if (data.description.isNotEmpty()) {
            Text(
                text = data.description,
                modifier = Modifier.padding(horizontal = pagePadding),
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
                style = AppTheme.typography.bodyMedium
            )
        }
        // The byline uses the same side padding as the title and description, so the column's text
        // lines up.
        StandardCardBody(data, Modifier.padding(horizontal = pagePadding, vertical = 4.dp))
        // The buttons are centred vertically and sit 4dp apart.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Participate comes before reveal result, and each passes the whole card, not a part
            // of it.
            TextButton(onClick = { onParticipate(data) }) { Text(stringResource(R.string.card_participate)) }
            TextButton(onClick = { onRevealResultClick(data) }) { Text(stringResource(R.string.card_reveal_result)) }
            // The state flips before the callback runs. The callback gets only the card, so it
            // must read isBookmarked itself to learn the new value.
            IconButton(onClick = {
                isBookmarked.value = !isBookmarked.value
                onSaveDeleteAction(data)
            }) {
                // The drawable is chosen from isBookmarked on every recomposition, so a tap swaps
                // it. An unspecified tint keeps the drawable's own colours.
                Icon(
                    painter = painterResource(if (isBookmarked.value) R.drawable.ic_card_bookmark_on else R.drawable.ic_card_bookmark_off),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
            }
        }
    }
}
