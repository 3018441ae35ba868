package sg.com.selsadex.composescreen.screen.listing

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.theme.AppTheme
import cardgroup.CardGroupHeader
import app.card.CardCallbacks

/** The title row above a card group (containers/ListingContainers.kt). */
@Composable
fun ContainerHeader(header: CardGroupHeader, cardListener: CardCallbacks?, modifier: Modifier = Modifier) {
    Text(text = header.internalTitle, modifier = modifier.testTag("CONTAINER_HEADER"), style = AppTheme.typography.titleMedium)
}
