@file:JvmName("CardLayouts")

package layouts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import items.CardItem

/**
 * A card of [item]: its title and description; a tap hands the item to [onClick], its "Save"
 * button to [onBookmark].
 */
@Composable
fun ItemCard(item: CardItem, modifier: Modifier, onClick: (CardItem) -> Unit, onBookmark: (CardItem) -> Unit) {
    Card(modifier.fillMaxWidth().clickable { onClick(item) }.testTag("ITEM_CARD")) {
        Column(Modifier.padding(12.dp)) {
            Text(item.content.title, style = AppTheme.typography.titleMedium, maxLines = 3, overflow = TextOverflow.Ellipsis)
            if (item.content.description.isNotEmpty()) {
                Text(item.content.description, Modifier.padding(top = 4.dp), maxLines = 3, overflow = TextOverflow.Ellipsis)
            }
            TextButton(onClick = { onBookmark(item) }, Modifier.align(Alignment.End)) { Text("Save") }
        }
    }
}

/** The compact form of [ItemCard]: one row with the title and a "Save" button. */
@Composable
fun ItemRow(item: CardItem, modifier: Modifier, onClick: (CardItem) -> Unit, onBookmark: (CardItem) -> Unit) {
    Row(modifier.fillMaxWidth().clickable { onClick(item) }.padding(horizontal = 12.dp).testTag("ITEM_ROW"),
        verticalAlignment = Alignment.CenterVertically) {
        Text(item.content.title, Modifier.weight(1f), maxLines = 2, overflow = TextOverflow.Ellipsis)
        TextButton(onClick = { onBookmark(item) }) { Text("Save") }
    }
}
