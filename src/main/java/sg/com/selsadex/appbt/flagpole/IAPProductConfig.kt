/*
 * Holds one in-app product read from JSON; every field has a default, and productDisplayed uses
 * the JSON name display and defaults to true.
 */
package sg.com.selsadex.appbt.flagpole

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IAPProductConfig(
    val productId: String = "",
    val productName: String = "",
    val productType: String = "",
    val productSummary: String = "",
    val productPriceInfo: String = "",
    val productIntroductoryPriceInfo: String = "",
    val productDescriptions: List<String> = emptyList(),
    val showRenewable: Boolean = false,
    val isBestValue: Boolean = false,
    @Json(name= "display") val productDisplayed: Boolean = true,
)
