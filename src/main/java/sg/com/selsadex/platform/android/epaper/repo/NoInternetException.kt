/*
 * PaperBoyException subtype whose message may be null and goes unchanged to Exception.
 */
package sg.com.selsadex.platform.android.epaper.repo

internal class NoInternetException(override val message: String?) : PaperBoyException(message)
