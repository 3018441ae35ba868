package sg.com.selsadex.network.model.login.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Model Class for Login response coming from backend
 */
@JsonClass(generateAdapter = true)
data class LoginResponse(
    @Json(name = "code")
    val code: Int?,
    @Json(name = "data")
    val data: LoginData?,
    @Json(name = "message")
    val message: String?,
    @Json(name = "resultCode")
    val resultCode: String?,
)
