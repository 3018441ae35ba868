/*
 * Wraps a decoded API reply; code, message and ResponseData each default to null when missing.
 */
package sg.com.selsadex.platform.android.epaper.data.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class EPaperResponse(
    val code: Int? = null,
    val responseData: ResponseData? = null,
    val message: String? = null
)
