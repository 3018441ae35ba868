/*
 * Each constant's value is the lowercase text that is sent as the label, and labels of two words
 * keep their space.
 */
package sg.com.selsadex.bigbrother.core.data

/**
 * Click labels of buttons and results.
 */
enum class ClickLabel(val value: String) {
    ARCHIVE("archive"),
    CANCEL("cancel"),
    CHANGE_SETTING("change setting"),
    CUSTOMER_SERVICE("customer service"),
    DEFAULT(""),
    FRONT_PAGE("front page"),
    LOGIN("login"),
    READ_EPAPER("read e-paper"),
    SUCCESS("success"),
}
