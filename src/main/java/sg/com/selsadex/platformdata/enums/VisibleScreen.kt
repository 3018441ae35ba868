package sg.com.selsadex.platformdata.enums

/**
 * The screen in front, published to the activity so that the podcast player pads itself for it.
 * VisibleScreenPadding branches on the ordinal: keep the order.
 */
enum class VisibleScreen {
    Bookmarks,
    WebViewActivity
}
