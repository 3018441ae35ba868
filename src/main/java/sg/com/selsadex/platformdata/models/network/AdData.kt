/*
 * Groups an ad's unit, template, placement and page ids, its size strings and a tablet flag; every
 * field defaults to empty or false.
 */
package sg.com.selsadex.platformdata.models.network

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AdData(
    val adUnitId: String = "",
    val isTabletAd: Boolean = false,
    val adTemplateId: String = "",
    val sizes: List<String> = emptyList(),
    val placementId: String = "",
    val page: String = ""
) : Parcelable
