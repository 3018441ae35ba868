package app.login2

import app.callbacks.BooleanCallback
import retrofit2.Response
import sg.com.selsadex.network.model.login.internal.LoginResponse

class LoginResponseMapper(val repository: LoginRepository, val kind: Int) : BooleanCallback {

    override fun invoke(value: Any?): Any? {
        // Throws ClassCastException when value is not a retrofit Response.
        val response = value as Response<*>
        return repository.owner.parseResponse(response, LoginResponse::class.java)
    }
}
