/*
 * Lays out a single row in which the headline takes every bit of width the button leaves, both
 * centred vertically; the row spans its parent, keeps 12 dp of padding inside that width and
 * carries a fixed test tag for UI tests.
 */
@file:JvmName("AppUtils")

package common

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/** A headline with an action button beside it; the button runs [onAction] while [isEnabled]. */
@Composable
fun HeadlineCard(headline: String, action: String, isEnabled: Boolean, modifier: Modifier, onAction: () -> Unit) {
    Row(modifier.fillMaxWidth().padding(12.dp).testTag("HEADLINE_CARD"), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1 hands the headline all remaining width, which pushes the button to the row's
        // end however short the headline is.
        Text(headline, Modifier.weight(1f), style = AppTheme.typography.titleMedium)
        TextButton(onClick = onAction, enabled = isEnabled) { Text(action) }
    }
}
