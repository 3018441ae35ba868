/*
 * Each constant's value holds the lowercase text that is sent as the title of a tapped button.
 */
package sg.com.selsadex.bigbrother.core.data

/**
 * Click titles of buttons.
 */
enum class ClickTitle(val value: String) {
    ARTICLE_CONTENT("article content"),
    CANCEL("cancel"),
    CUSTOMER_SERVICE("customer service"),
    PLAYLIST("playlist"),
}
