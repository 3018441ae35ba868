/*
 * Gives a vertical pager an item that ignores its page index and shows empty text filling the full
 * height.
 */
package sg.com.selsadex.appbt.ui.compose

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

val VerticalPagerEmptyItem: @Composable PagerScope.(page: Int) -> Unit = {
    Text(
        modifier = Modifier
            .fillMaxHeight(1f),
        text = "",
    )
}
