/*
 * Turns the internal login response into the login model, filling absent fields with defaults. The
 * top-level mapping converts data only when it is present, and the LoginData mapping in turn sends
 * each services entry through the Services overload.
 */
package sg.com.selsadex.network.model.adapters

import com.squareup.moshi.FromJson
import sg.com.selsadex.network.model.login.LoginResponse
import sg.com.selsadex.network.model.login.internal.LoginData
import sg.com.selsadex.network.model.login.internal.Services

internal class LoginResponseAdapter {
    @FromJson
    fun fromJson(json: sg.com.selsadex.network.model.login.internal.LoginResponse): LoginResponse {
        // code falls back to 0, but a missing data object stays null rather than becoming an empty
        // LoginData. Callers must therefore check data themselves.
        return LoginResponse(
            code = json.code ?: 0,
            data = json.data?.let { fromJson(it) },
            message = json.message.orEmpty(),
            resultCode = json.resultCode.orEmpty(),
        )
    }

    @FromJson
    fun fromJson(json: LoginData): sg.com.selsadex.network.model.login.LoginData {
        // Strings default to "" and lists to empty, showConsent to false and subscriberType to 0.
        // A login payload with every field missing thus yields a LoginData of blanks, zero and
        // false.
        return sg.com.selsadex.network.model.login.LoginData(
            token = json.token.orEmpty(),
            aoVisitorId = json.aoVisitorId.orEmpty(),
            userType = json.userType.orEmpty(),
            pushSegments = json.pushSegments ?: emptyList(),
            mySphId = json.mySphId.orEmpty(),
            emailAddress = json.emailAddress.orEmpty(),
            contactKey = json.contactKey.orEmpty(),
            services = json.services?.map { fromJson(it) }.orEmpty(),
            serviceflags = json.serviceflags.orEmpty(),
            visitorCategory = json.visitorCategory.orEmpty(),
            mySPHRefreshToken = json.mySPHRefreshToken.orEmpty(),
            providerType = json.providerType.orEmpty(),
            username = json.username.orEmpty(),
            sessionId = json.sessionId.orEmpty(),
            showConsent = json.showConsent ?: false,
            linkedUserId = json.linkedUserId.orEmpty(),
            subscriberType = json.subscriberType ?: 0,
            connectedSessions = json.connectedSessions ?: emptyList(),
        )
    }

    @FromJson
    fun fromJson(json: Services) : sg.com.selsadex.network.model.login.Services {
        // A missing status becomes 0, and each missing string field becomes "".
        return sg.com.selsadex.network.model.login.Services(
        status = json.status ?: 0,
        resultCode = json.resultCode.orEmpty(),
        message = json.message.orEmpty(),
        aoVisitorId = json.aoVisitorId.orEmpty(),
        serviceCode = json.serviceCode.orEmpty(),
        )
    }

}
