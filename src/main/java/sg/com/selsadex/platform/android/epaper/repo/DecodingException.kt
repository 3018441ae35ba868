/*
 * PaperBoyException subtype whose message must be non-null, unlike the nullable base message.
 */
package sg.com.selsadex.platform.android.epaper.repo

internal class DecodingException(override val message: String) : PaperBoyException(message)
