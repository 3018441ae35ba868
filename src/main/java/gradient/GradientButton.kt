/*
 * Draws a box with 4dp rounded corners and centred text. The box's gradient and its clickable both
 * follow enabled, so the look and the clicks stay in step. The caller's modifier comes first in
 * the chain, so any size or padding it sets applies outside the clipped, gradient-filled shape.
 */
package gradient

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * A button filled with a horizontal gradient of [colors], or of [disabledColors] while it is not
 * [enabled]; a disabled button takes no clicks.
 */
@Composable
fun GradientButton(
    text: String,
    textStyle: TextStyle,
    colors: List<Color>,
    disabledColors: List<Color>,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // clip comes before background so the gradient is cut to the rounded corners. clickable comes
    // after clip, which keeps the press indication inside the shape.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(Brush.horizontalGradient(if (enabled) colors else disabledColors))
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Text colour and font come only from textStyle.
        Text(text = text, style = textStyle)
    }
}
