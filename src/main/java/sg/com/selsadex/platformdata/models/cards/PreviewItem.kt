/*
 * Pairs a preview's type and url; Moshi maps it from JSON, and it can travel in Android Parcels.
 */
package sg.com.selsadex.platformdata.models.cards

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class PreviewItem(
    var type: String? = "",
    var url: String? = "",
) : Parcelable
