/*
 * Carries a purchase-verification request body as thirteen strings, under JSON keys identical to
 * the property names. Moshi serializes it through the generated VerifyPurchaseRequestJsonAdapter.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter defaults to "", so a request built with few arguments, or parsed from JSON with
 * missing keys, holds empty strings rather than nulls.
 */
@JsonClass(generateAdapter = true)
data class VerifyPurchaseRequest(
    @field:Json(name = "deviceId") val deviceId: String = "",
    @field:Json(name = "packageName") val packageName: String = "",
    @field:Json(name = "purchaseToken") val purchaseToken: String = "",
    @field:Json(name = "serviceCode") val serviceCode: String = "",
    @field:Json(name = "subscriptionId") val subscriptionId: String = "",
    @field:Json(name = "appName") val appName: String = "",
    @field:Json(name = "appVersion") val appVersion: String = "",
    @field:Json(name = "deviceCode") val deviceCode: String = "",
    @field:Json(name = "deviceName") val deviceName: String = "",
    @field:Json(name = "osName") val osName: String = "",
    @field:Json(name = "osVersion") val osVersion: String = "",
    @field:Json(name = "username") val username: String = "",
    @field:Json(name = "token") val token: String = ""
)
