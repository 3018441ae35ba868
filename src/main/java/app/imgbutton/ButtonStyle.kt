package app.imgbutton

import androidx.compose.ui.graphics.Color

/**
 * The tint of a card's action buttons, read from the theme: the given colour (a Color, or the raw
 * value of one), dimmed while pressed.
 */
class ButtonStyle(private val color: Any) {
    val tint: Color get() = color as? Color ?: Color((color as Long).toULong())

    val tintStates: ButtonStates<Color> get() = ButtonStates(tint, tint.copy(alpha = 0.6f), tint)
}
