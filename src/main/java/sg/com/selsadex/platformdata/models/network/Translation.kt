/*
 * Parcelable pair of article ids read from JSON, each defaulting to an empty string.
 */
package sg.com.selsadex.platformdata.models.network

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Translation(
    val translatedArticleId: String = "",
    val baseArticleId: String = ""
): Parcelable
