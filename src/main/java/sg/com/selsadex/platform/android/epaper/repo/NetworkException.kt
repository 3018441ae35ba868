/*
 * PaperBoyException subtype with a required message and an optional numeric errorCode.
 */
package sg.com.selsadex.platform.android.epaper.repo

internal class NetworkException(override val message: String, val errorCode: Int?) :
    PaperBoyException(message)
