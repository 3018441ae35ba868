package sg.com.selsadex.appbt.flagpole

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * [adUnitId]: Ad unit id
 * [placementId]: Placement id
 * [sizes]: Ad sizes
 * [device]: Target device, "phone" by default
 */
@JsonClass(generateAdapter = true)
data class PrebidAdsConfig(
    @Json(name = "adUnitId")
    val adUnitId: String = "",
    @Json(name = "placementId")
    val placementId: String = "",
    @Json(name = "sizes")
    val sizes: List<String> = listOf(),
    @Json(name = "device")
    val device: String = "phone",
)
