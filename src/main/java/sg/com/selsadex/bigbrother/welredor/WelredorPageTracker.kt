package sg.com.selsadex.bigbrother.welredor

/**
 * Tracks the pages a screen shows with Welredor; each tracked screen names its [Page].
 */
class WelredorPageTracker {
    enum class Page {
        HOME,
        PDF,
    }
}
