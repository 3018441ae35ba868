/*
 * A single bullet point text that Moshi can read from JSON and Android can pass in a Parcel.
 */
package sg.com.selsadex.platformdata.models.network

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class BulletPoints(
    @field:Json(name = "point") val point: String = "",
) : Parcelable
