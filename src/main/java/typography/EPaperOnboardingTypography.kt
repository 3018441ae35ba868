package typography

/** The onboarding carousel page's text styles (styles.EPaperTextStyles). */
typealias EPaperTextStyles = styles.EPaperTextStyles
