package cover

/** The cover screen's names for the cover styles (coverstyle). */
typealias EPaperCoverDateFormats = coverstyle.EPaperCoverDateFormats

typealias EPaperCoverTextStyles = styles.EPaperCoverTextStyles
