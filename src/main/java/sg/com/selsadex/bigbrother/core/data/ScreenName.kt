package sg.com.selsadex.bigbrother.core.data

/**
 * Screen names sent with screen views and used as click labels.
 */
enum class ScreenName(val value: String) {
    BOOKMARK("bookmark"),
    COVER("cover"),
    DISCOVER("discover"),
    FULL_SCREEN_PLAYER("full screen player"),
    INTERNAL_SEARCH("internal search"),
    LOGIN("login"),
    MENU("menu"),
    ONBOARDING("onboarding"),
    QUOTA_EXCEEDED("quota exceeded"),
    SECTIONS_LISTING("sections listing"),
    SETTINGS("settings"),
    VIDEOS("videos"),
}
