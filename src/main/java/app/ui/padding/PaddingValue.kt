package app.ui.padding

/**
 * The bottom margin (px) a screen keeps free for the docked podcast player, by the screen that is
 * visible (app.ui.layout.VisibleScreenPadding); the player fragment applies it to its container.
 */
open class PaddingValue(val margin: Int)

/** The first visible screen keeps no margin. */
object PaddingDefaults : PaddingValue(0)

/** What the player fragment's callback calls a padding with a margin. */
typealias MarginPadding = PaddingValue
