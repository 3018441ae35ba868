package actions

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

/** One line of text in the theme's colours, bold when [isBold]. */
@Composable
fun TextComposable(value: String, isBold: Boolean = false, modifier: Modifier = Modifier) {
    Text(text = value, modifier = modifier, fontWeight = if (isBold) FontWeight.Bold else FontWeight.Normal)
}
