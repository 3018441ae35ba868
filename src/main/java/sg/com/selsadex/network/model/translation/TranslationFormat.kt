/*
 * Two format choices, text and HTML, each paired with the lowercase string held in format.
 */
package sg.com.selsadex.network.model.translation

enum class TranslationFormat(val format: String) {
    TEXT("text"),
    HTML("html"),
}
