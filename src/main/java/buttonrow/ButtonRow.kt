/*
 * Lays each ButtonItem out left to right in one vertically centred row as a text button. Each
 * button shows the item's drawable at 20 dp, a 4 dp gap and the item's text, both in the item's
 * tint, and a tap runs the item's onClick.
 */
package buttonrow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import button.ButtonItem

/** A row of text buttons, each with its icon before its text in the button's tint. */
@Composable
fun ButtonRow(
    items: List<ButtonItem>,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
) {
    Row(modifier, horizontalArrangement = horizontalArrangement, verticalAlignment = Alignment.CenterVertically) {
        // Each button is tagged BUTTON_ followed by its text for tests, so two items with the same
        // text share a tag. An empty list draws an empty row.
        items.forEach { item ->
            TextButton(onClick = item.onClick, modifier = Modifier.testTag("BUTTON_" + item.text)) {
                // The icon has a null content description, so the text beside it is what names the
                // button.
                Icon(painterResource(item.icon.drawableId), null, Modifier.size(20.dp), tint = item.tint.color)
                Spacer(Modifier.width(4.dp))
                Text(item.text, color = item.tint.color)
            }
        }
    }
}
