/*
 * Lists known section codes, each paired with its raw string value.
 */
package sg.com.selsadex.platformdata.models.network

enum class SectionCode(val code: String) {
    WORD_QUIZ("word_quiz")
}
