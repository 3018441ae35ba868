package app.network3

import com.squareup.moshi.Moshi
import okhttp3.Response
import sg.com.selsadex.network.model.adapters.LoginResponseAdapter
import sg.com.selsadex.network.model.login.LoginResponse
import sg.com.selsadex.network.util.NetworkUtil.LoginErrorType

/**
 * Reads the login service's error replies.
 */
object LoginApiUtil {

    private val wireAdapter = Moshi.Builder().build()
        .adapter(sg.com.selsadex.network.model.login.internal.LoginResponse::class.java)

    /**
     * Parses the reply's body as a LoginResponse without consuming it, so the response can still
     * be handed on. An unreadable body throws.
     */
    fun parseLoginResponse(response: Response): LoginResponse {
        val json = response.peekBody(Long.MAX_VALUE).string()
        return LoginResponseAdapter().fromJson(wireAdapter.fromJson(json) ?: throw IllegalStateException("Empty login response"))
    }

    fun getErrorType(loginResponse: LoginResponse): LoginErrorType = LoginErrorType.from(loginResponse.resultCode)
}
