/*
 * Models a JSON payload in which every field is nullable, so any key may be absent or null without
 * failing a read. Only username and subscriberType have Kotlin defaults, an empty string and 0.
 * With generateAdapter set, Moshi uses those defaults when the key is absent, while an explicit
 * JSON null still gives null.
 */
package sg.com.selsadex.network.model.login.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import sg.com.selsadex.network.model.login.ConnectedSession

@JsonClass(generateAdapter = true)
data class LoginData(
    @field:Json(name = "token") val token: String?,
    @field:Json(name = "aoVisitorId") val aoVisitorId: String?,
    @field:Json(name = "userType") val userType: String?,
    @field:Json(name = "pushSegments") val pushSegments: List<String>?,
    @field:Json(name = "mySPHID") val mySphId: String?,
    @field:Json(name = "emailAddress") val emailAddress: String?,
    @field:Json(name = "contactKey") val contactKey: String?,
    @field:Json(name = "services") val services: List<Services>?,
    @field:Json(name = "serviceflags") val serviceflags: String?,
    @field:Json(name = "visitorCategory") val visitorCategory: String?,
    @field:Json(name = "mySPHRefreshToken") val mySPHRefreshToken: String?,
    @field:Json(name = "providerType") val providerType: String?,
    @field:Json(name = "username") val username: String? = "",
    @field:Json(name = "sessionId") val sessionId: String?,
    @field:Json(name = "showConsent") val showConsent: Boolean?,
    @field:Json(name = "linkedUserId") val linkedUserId: String?,
    @field:Json(name = "subscriberType") val subscriberType: Int? = 0,
    @field:Json(name = "connectedSessions") val connectedSessions: List<ConnectedSession>?
)
