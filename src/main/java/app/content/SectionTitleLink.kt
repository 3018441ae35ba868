package app.content

/**
 * Generated equals and hashCode cover all four strings, none of which is nullable.
 */
data class SectionTitleLink(
    val target: String,
    val id: String,
    val tagging: String,
    val webViewUrl: String) {
    /** The text the link names (SectionHeaderContent): its target, the section it leads on to. */
    val text: String get() = target

    /** The address the link opens (SectionHeaderContent): its web-view url. */
    val url: String get() = webViewUrl
}
