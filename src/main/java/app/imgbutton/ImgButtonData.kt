/*
 * Immutable image-button settings: per-state icons, optional per-state tints, description, check
 * state, ripple and click callback.
 */
package app.imgbutton

import androidx.compose.ui.graphics.Color

data class ImgButtonData(
    val iconStates: ButtonStates<Int>,
    val tintColorStates: ButtonStates<Color>?,
    val contentDescription: String,
    val checkable: Boolean = false,
    val isChecked: Boolean = false,
    val rippleEffect: Boolean = true,
    val onClick: () -> Unit
)
