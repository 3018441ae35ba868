/*
 * PaperBoyException subtype that accepts a null message and passes it to the base.
 */
package sg.com.selsadex.platform.android.epaper.repo

internal class MissingDataException(override val message: String?) : PaperBoyException(message)
