package styledefaults

import styles.EPaperTextStyles

/** The onboarding's default text styles. */
fun defaultTextStyles() = EPaperTextStyles()
