package app.imgbutton

import app.callbacks.ZeroArgFunction

/**
 * Defaults give a non-checkable, unchecked button with ripple enabled.
 */
data class ImgButtonData(
    val iconStates: ArgumentSpec,
    val tintColorStates: AhoCorasickFsm?,
    val contentDescription: String,
    val checkable: Boolean = false,
    val isChecked: Boolean = false,
    val rippleEffect: Boolean = true,
    val onClick: ZeroArgFunction
)
