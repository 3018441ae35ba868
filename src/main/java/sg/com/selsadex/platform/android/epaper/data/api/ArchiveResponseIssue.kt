/*
 * Holds one archived issue from JSON; any field the JSON omits stays null.
 */
package sg.com.selsadex.platform.android.epaper.data.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ArchiveResponseIssue(
    val coverImageUri: String? = null,
    val id: Int? = null,
    val publishedDate: String? = null,
)
