@file:JvmName("CardLayouts")

package layouts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.helpers2.CarouselCard
import items.CardItem

/** A card of [item]: the carousel card over its content; a tap hands the item to [onClick], its action to [onBookmark]. */
@Composable
fun ItemCard(item: CardItem, modifier: Modifier, onClick: (CardItem) -> Unit, onBookmark: (CardItem) -> Unit) =
    CarouselCard(item.content, modifier, { onClick(item) }, { onBookmark(item) }, currentComposer, 0)

/** The compact form of [ItemCard]: one row with the title and a "Save" button. */
@Composable
fun ItemRow(item: CardItem, modifier: Modifier, onClick: (CardItem) -> Unit, onBookmark: (CardItem) -> Unit) {
    Row(modifier.fillMaxWidth().clickable { onClick(item) }.padding(horizontal = 12.dp).testTag("ITEM_ROW"),
        verticalAlignment = Alignment.CenterVertically) {
        Text(item.content.title, Modifier.weight(1f), maxLines = 2, overflow = TextOverflow.Ellipsis)
        TextButton(onClick = { onBookmark(item) }) { Text("Save") }
    }
}
