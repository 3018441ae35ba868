package sg.com.selsadex.appbt.domains.firebase.performance

/**
 * The performance traces the app measures; [eventName] is the trace's name and its key in the
 * trace registry.
 */
enum class PerformanceEventType(val eventName: String) {
    APP_LAUNCH_TO_SPLASH_ADS("app_launch_to_splash_ads"),
    SPLASH_ADS_TO_HOME_SCREEN("splash_ads_to_home_screen"),
    LOADING_SPLASH_SCREEN("loading_splash_screen"),
    ARTICLE_HEADLINE("article_headline"),
    ARTICLE_HERO_IMAGE("article_hero_image"),
    ARTICLE_CONTENT("article_content");

    /** The trace's name, as the article screen reads it. */
    val value: String get() = eventName

    val traceName: String get() = eventName
}
