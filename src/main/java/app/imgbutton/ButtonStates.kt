package app.imgbutton

/**
 * A value per state of an icon button of UiHelpers.IconButtonRow: pressed wins over checked (for
 * checkable buttons), otherwise default. Icons are drawable ids, tints colours.
 */
data class ButtonStates<T>(val default: T, val pressed: T, val checked: T)
