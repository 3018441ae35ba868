/*
 * Parcelable, JSON-mapped pair of keywords and provider strings, each defaulting to empty.
 */
package sg.com.selsadex.platformdata.models.network

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Sentiment(
    val keywords: String = "",
    val provider: String = ""
) : Parcelable
