package sg.com.selsadex.platform.android.epaper.error

/**
 * Where an e-paper error comes from: the issue reader's downloads (CCI), or not told.
 */
enum class ErrorSource {
    NOT_SET,
    CCI,
}
