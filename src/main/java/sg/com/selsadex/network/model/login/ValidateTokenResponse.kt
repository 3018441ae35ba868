/*
 * Carries a token validation reply in which code and message must appear, while validJwt defaults
 * to false.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateTokenResponse(
    @field:Json(name = "code") val code: Int,
    @field:Json(name = "message") val message: String,
    @field:Json(name = "validJwt") val validJwt: Boolean = false,
)
