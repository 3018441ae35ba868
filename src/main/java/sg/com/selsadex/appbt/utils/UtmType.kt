package sg.com.selsadex.appbt.utils

/**
 * Where a subscribe link was opened from; [utmContent] is sent as the link's utm_content.
 */
enum class UtmType {
    MENU,
    FREE_ARTICLE_TOP,
    FREE_SUBS,
    FREE_END_OF_ARTICLE,
    PAY_END_OF_ARTICLE,
    ONBOARD,
    MYSPH_LOGIN,
    EPAPER,
    PAYWALL;

    fun utmContent(): String = name.lowercase()
}

/**
 * The device kind appended to a subscribe link's utm_content.
 */
enum class UtmDeviceType {
    PHONE,
    TABLET;

    fun utmValue(): String = name.lowercase()
}
