package sg.com.selsadex.platform.android.epaper.data.readerurl

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The reader link of an issue; every key may be absent.
 */
@Keep
@Serializable
data class ReaderUrlResponse(
    val code: Int? = null,
    val data: ReaderUrlResponseData? = null,
    val message: String? = null,
)

@Keep
@Serializable
data class ReaderUrlResponseData(val issue: Issue? = null)

@Keep
@Serializable
data class Issue(
    val coverImageUri: String? = null,
    val id: Int? = null,
    val readerUrl: String? = null,
)
