package app.content

/**
 * Generated equals and hashCode cover all four strings, none of which is nullable.
 */
data class SectionTitleLink(
    val target: String,
    val id: String,
    val tagging: String,
    val webViewUrl: String)
