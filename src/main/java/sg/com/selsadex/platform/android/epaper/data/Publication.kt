package sg.com.selsadex.platform.android.epaper.data

/**
 * The publications whose e-paper editions the app shows, with the id the e-paper servers know
 * each by.
 */
enum class Publication(val id: String, val code: String) {
    TAMIL_MURASU("tm", "tm"),
    TABLA("ta", "ta"),
}
