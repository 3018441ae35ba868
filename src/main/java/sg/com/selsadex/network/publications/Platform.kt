package sg.com.selsadex.network.publications

/**
 * The platform the app reports to the news API in the "platform" query parameter.
 */
enum class Platform(val value: String) {
    ANDROID_FLEX("android")
}
