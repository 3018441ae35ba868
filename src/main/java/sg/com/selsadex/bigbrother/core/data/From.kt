package sg.com.selsadex.bigbrother.core.data

/**
 * Where the user came from to open a screen; sent as the from value and passed in intents.
 */
enum class From(val value: String) {
    CONTENT_RECOMMENDATION("content_recommendation"),
    EPAPER("epaper"),
    LISTING("listing"),
    PODCAST("podcast"),
    PUSH_NOTIFICATION("push_notification"),
    SEARCH("search"),
    SWIPE("swipe"),
    URL("url"),
}
