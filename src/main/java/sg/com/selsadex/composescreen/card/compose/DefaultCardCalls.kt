package sg.com.selsadex.composescreen.card.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.content.ContentData

/** The listing's call form of [DefaultCardKt.defaultCard] (a hand-driven body); the actions go in order. */
@Composable
fun defaultCard(
    cardItem: ContentData,
    modifier: Modifier,
    onLinkClick: (ContentData) -> Unit,
    onRevealResultClick: (ContentData) -> Unit,
    onParticipate: (ContentData) -> Unit,
    onSaveDeleteAction: (ContentData) -> Unit
) = DefaultCardKt.defaultCard(cardItem, modifier, onLinkClick, onRevealResultClick, onParticipate, onSaveDeleteAction, currentComposer, 0)
