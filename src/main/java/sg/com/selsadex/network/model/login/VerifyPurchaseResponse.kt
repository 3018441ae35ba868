/*
 * Models a JSON reply with a required integer code and message and an optional data object.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyPurchaseResponse(
    @field:Json(name = "code")
    val code: Int,
    @field:Json(name = "data")
    val data: VerifyPurchaseData?,
    @field:Json(name = "message")
    val message: String
)
