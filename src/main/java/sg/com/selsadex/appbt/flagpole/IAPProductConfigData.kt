/*
 * Wraps the product list stored under IAPProductConfigs; the list is empty when that name is
 * absent.
 */
package sg.com.selsadex.appbt.flagpole

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IAPProductConfigData(
    @Json(name = "IAPProductConfigs") val productConfigs: List<IAPProductConfig> = emptyList()
)
