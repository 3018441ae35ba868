/*
 * Holds purchase verification fields mapped to JSON keys. Every field defaults to empty or zero,
 * and every field except token can be changed after construction.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyPurchaseData(
    @field:Json(name = "token") val token: String = "",
    @field:Json(name = "serviceflags") var serviceFlags: String = "",
    @field:Json(name = "visitorCategory") var visitorCategory: String = "",
    @field:Json(name = "providerType") var providerType: String = "",
    @field:Json(name = "subscriberType") var subscriberType: Int = 0
)
