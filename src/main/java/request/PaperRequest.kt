package request

/**
 * The e-paper edition asked for: its publication code and date.
 */
data class PaperRequest(val publication: String, val date: String)
