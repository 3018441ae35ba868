package sg.com.selsadex.appbt.views.bnavigation.sectionfeed

/**
 * Which feed a section feed screen lists: a section's own feed, a keyword's, a tag's, or the tag
 * of an article's footer link. The screen receives [value] in its arguments.
 */
enum class FeedType(val value: Int) {
    DEFAULT(0),
    KEYWORD(1),
    TAG_NAME(2),
    TAG_FOOTER_FEED(3);

    val id: Int get() = value
}
