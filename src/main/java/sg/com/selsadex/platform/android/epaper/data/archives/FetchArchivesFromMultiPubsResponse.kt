/*
 * Decodes a multi-publication archive reply: code, message and a PublicationData list, each null
 * when absent.
 */
package sg.com.selsadex.platform.android.epaper.data.archives

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class FetchArchivesFromMultiPubsResponse(
    val code: Int? = null,
    val message: String? = null,
    val data: List<PublicationData>? = null
)
