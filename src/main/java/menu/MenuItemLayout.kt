package menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sg.com.selsadex.composescreen.model.SectionItem

/**
 * A menu entry of the home feed: the section's name; a tap hands the section to [onItemClick].
 * [onSaveClick] is taken for the listing's call form; the entry has no save control of its own.
 */
@Composable
fun MenuItemLayout(
    model: SectionItem,
    modifier: Modifier = Modifier,
    onItemClick: (SectionItem) -> Unit,
    onSaveClick: (SectionItem) -> Unit
) {
    Box(modifier = modifier.clickable { onItemClick(model) }) {
        Text(text = model.name)
    }
}
