/*
 * Places an AdData at an integer position under a type string; all fields have defaults.
 */
package sg.com.selsadex.platformdata.models.network

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Advertisement(
    val type: String = "",
    val position: Int = 0,
    val adData: AdData = AdData()
) : Parcelable
