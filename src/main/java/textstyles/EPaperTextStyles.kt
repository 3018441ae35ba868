package textstyles

/** The onboarding carousel's text styles (styles.EPaperTextStyles). */
typealias EPaperTextStyles = styles.EPaperTextStyles
