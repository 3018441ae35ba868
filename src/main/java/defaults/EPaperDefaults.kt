package defaults

import style.TextStyles

/** The tile view's default text styles. */
fun defaultTextStyles() = TextStyles()
