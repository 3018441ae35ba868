package sg.com.selsadex.appbt.views.details

/**
 * A paywall link that the reader tapped: log in (or register), or subscribe.
 */
enum class ArticleDetailsEventType {
    LOGIN,
    SUBSCRIBE
}
