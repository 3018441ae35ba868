package button

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/** A button's icon, as a drawable resource. */
data class ButtonIcon(@DrawableRes val drawableId: Int)

/** The colour a button's icon and text are drawn in. */
data class ButtonTint(val color: Color)

/** One button of a [buttonrow.ButtonRow]: icon, tint, text and what a tap does. */
data class ButtonItem(
    val icon: ButtonIcon,
    val tint: ButtonTint,
    val text: String,
    val onClick: () -> Unit,
)
