/*
 * Holds one service result parsed from JSON, where every field is nullable, so missing or null
 * keys become null instead of failing.
 */
package sg.com.selsadex.network.model.login.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Services(
    @Json(name = "status") val status: Int?,
    @Json(name = "resultCode") val resultCode: String?,
    @Json(name = "message") val message: String?,
    @Json(name = "aoVisitorId") val aoVisitorId: String?,
    @Json(name = "servicecode") val serviceCode: String?
)
