/*
 * Holds headline and body strings, empty by default, parcelable and mapped to JSON by Moshi.
 */
package sg.com.selsadex.platformdata.models.network

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AISummary(
    val headline: String = "",
    val body: String = ""
):Parcelable
