package sg.com.selsadex.appbt.flagpole

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * [adUnitId]: Ad unit id
 * [placementId]: Placement id
 * [sizes]: Ad sizes
 * [device]: Target device, "phone" by default
 * [accountId], [hostUrl]: the Prebid server account and address; without an account no banner is asked for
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
    @Json(name = "accountId")
    val accountId: String = "",
    @Json(name = "hostUrl")
    val hostUrl: String = "",
) {
    /** The banner sizes, as the banner loader names them. */
    val adSizes: List<String> get() = sizes
}
