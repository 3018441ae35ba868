package cards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.card.CardCallbacks
import app.cards.CardComposables
import app.content.ContentData

/** The listing's call form of [CardComposables.renderCard] (a hand-driven body). */
@Composable
fun renderCard(cardItem: ContentData, cardListener: CardCallbacks, modifier: Modifier) =
    CardComposables.renderCard(cardItem, cardListener, modifier, currentComposer, 0)
