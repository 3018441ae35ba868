/*
 * Function object that casts its input to a Retrofit Response and parses it into the internal
 * LoginResponse through ResponseParser.
 */
package app.login2

import retrofit2.Response
import sg.com.selsadex.appbt.views.brightcove.portraitVideo.fragments.impl.ResponseParser
import sg.com.selsadex.network.model.login.internal.LoginResponse

class LoginResponseMapper(val repository: LoginRepository, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // An input that is not a Response, null included, makes the cast throw.
        return ResponseParser.parseResponse(value as Response<*>, LoginResponse::class.java)
    }
}
