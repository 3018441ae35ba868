/*
 * Holds the issue list; issues has no default, so JSON lacking it fails to decode.
 */
package sg.com.selsadex.platform.android.epaper.data.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ResponseData(val issues: List<ArchiveResponseIssue>)
