/*
 * Draws a tappable row filled with a brush. An optional shadow and an optional border are stacked
 * onto the caller's modifier first. The row is then clipped to the shape, filled, made clickable
 * and padded around the content.
 */
package buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * A button filled with [background] in [shape], raised when [elevated], with an optional [border];
 * [content] is laid out in a centred row inside [contentPadding] (16 by 8 dp when null).
 */
@Composable
fun GradientButton(
    background: Brush,
    modifier: Modifier,
    elevated: Boolean,
    shape: Shape,
    border: BorderStroke?,
    onClick: () -> Unit,
    contentPadding: PaddingValues?,
    interactionSource: MutableInteractionSource?,
    content: @Composable RowScope.() -> Unit
) {
    // The shadow is added before clip, so the clip that follows does not cut it off at the shape's
    // edge.
    val raised = if (elevated) modifier.shadow(4.dp, shape) else modifier
    val outlined = if (border != null) raised.border(border, shape) else raised
    // Clickable comes before padding, so the padding is tappable too. For example, 100 by 20 dp of
    // content with the default padding gives a 132 by 36 dp target. A null indication draws no
    // press feedback.
    Row(
        modifier = outlined.clip(shape).background(background)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .padding(contentPadding ?: PaddingValues(horizontal = 16.dp, vertical = 8.dp)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}
