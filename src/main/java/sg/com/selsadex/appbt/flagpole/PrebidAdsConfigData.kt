package sg.com.selsadex.appbt.flagpole

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An entity that holds list of [PrebidAdsConfig]. It is used in Flagpole to handle deserialization of JSON.
 */
@JsonClass(generateAdapter = true)
data class PrebidAdsConfigData(
    @Json(name = "prebidAds")
    val prebidAdsConfigs: List<PrebidAdsConfig> = listOf(),
)
