/*
 * A Parcelable id and name pair, read from JSON keys of the same names and defaulting to empty
 * strings.
 */
package sg.com.selsadex.platformdata.models.network

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Package(
    val id: String = "",
    val name: String = "",
): Parcelable
