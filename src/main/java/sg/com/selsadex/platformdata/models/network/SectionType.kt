/*
 * Lists the section kinds, each carrying its string form in type, such as word-quiz for WORD_QUIZ.
 */
package sg.com.selsadex.platformdata.models.network

enum class SectionType(val type: String) {
    BREAKING("breaking"),
    PODCAST("podcast"),
    FULL_PATH("fullpath"),
    SECTION("section"),
    SPECIAL_SECTION("special_section"),
    URL("url"),
    EPAPER("epaper"),
    MENU("menu"),
    TAGNAME("tagname"),
    WORD_QUIZ("word-quiz")
}
