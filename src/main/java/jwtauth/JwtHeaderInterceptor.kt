/*
 * Adds the JWT kept in SharedPreferences as a Bearer Authorization header, reading it on every
 * request so a newly saved value takes effect at once. With no stored value the request goes out
 * unchanged, and 401 answers are passed back without renewal.
 */
package jwtauth

import android.content.SharedPreferences
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class JwtHeaderInterceptor(val sharedPreferences: SharedPreferences) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val jwt = sharedPreferences.getString("sg.com.selsadex.loginmodule.JWT_RESPONSE", "") ?: ""
        return if(jwt.isNotEmpty()) {
            val newRequestBuilder: Request.Builder = request.newBuilder().addHeader("Authorization", "Bearer "+ jwt)
            val newRequest: Request = OkHttp3Instrumentation.build(newRequestBuilder)

            chain.proceed(newRequest)
        } else {
            chain.proceed(request)
        }
    }
}
