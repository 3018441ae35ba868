package sg.com.selsadex.platform.android.epaper.data.readerurl

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Response error body model for deserializing error response.
 * Unknown keys from the API response will be ignored.
 */
@Serializable
@Keep
data class ResponseErrorBody(
    val code: Int? = null,
    val message: String? = null
)
