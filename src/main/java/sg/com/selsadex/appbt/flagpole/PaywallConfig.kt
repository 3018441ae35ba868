package sg.com.selsadex.appbt.flagpole

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Contains paywall configuration obtained from flagpole.
 *
 * @param subscribeText - Subscribe text
 * @param title - Title
 * @param details - Details
 * @param subscribeButtonText - Subscribe button text
 * @param subscribeButtonColor - Subscribe button color
 * @param termsAndConditionsText - Terms and conditions text
 *
 */
@JsonClass(generateAdapter = true)
data class PaywallConfig(
    @Json(name = "subscribe_text")
    val subscribeText: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "details")
    val details: String = "",
    @Json(name = "subscribe_button_text")
    val subscribeButtonText: String = "",
    @Json(name = "subscribe_button_color")
    val subscribeButtonColor: String = "#000000",
    @Json(name = "terms_and_conditions_text")
    val termsAndConditionsText: String = ""
)
