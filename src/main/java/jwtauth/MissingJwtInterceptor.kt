/*
 * Fails with JwtMissingException wherever JwtAuthInterceptor would send a request without a token,
 * instead of sending it.
 */
package jwtauth

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import sg.com.selsadex.network.interceptors.jwt.exceptions.JwtMissingException

class MissingJwtInterceptor(jwtHelper: LoginDataSourceContract) : JwtAuthInterceptor(jwtHelper) {


    override fun proceedUnauthenticated(chain: Interceptor.Chain, request: Request): Response {
        throw JwtMissingException()
    }
}
