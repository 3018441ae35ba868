/*
 * Checks MissingJwtInterceptor against one MockWebServer that serves both the feed and the login
 * service. Session implements LoginDataSourceContract with a mutable token, a login type and a
 * refresh token, and records every callback name in events. Its LoginRepository points at the same
 * server, so renewal requests join the calls in one queue. Each test enqueues replies in the order
 * the interceptor is expected to send requests, then reads them back with takeRequest.
 */
package jwtauth

import app.login2.LoginRepository
import app.network3.RetrofitFactory
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import sg.com.selsadex.network.api.LoginApiService
import sg.com.selsadex.network.interceptors.jwt.exceptions.JwtMissingException
import sg.com.selsadex.network.model.login.LoginResponse
import sg.com.selsadex.network.model.login.OAuthExtendSessionRequest
import sg.com.selsadex.network.model.login.VerifyPurchaseRequest
import sg.com.selsadex.network.model.login.VerifyPurchaseResponse

/**
 * The JWT renewal rules of the authenticated client, against a local login server.
 */
class JwtAuthInterceptorTest {
    /**
     * The server is started when the test instance is built, before any Session asks for its URL.
     */
    private val server = MockWebServer().apply { start() }

    private inner class Session(var token: String, val type: String = "LOGIN", val refreshToken: String = "refresh-1") :
        LoginDataSourceContract {
        val events = mutableListOf<String>()
        /**
         * Each call builds a new LoginRepository whose apiService targets the local server.
         */
        override fun getLoginApi() = LoginRepository().apply {
            apiService = RetrofitFactory.build(server.url("/").toString(), OkHttpClient()).create(LoginApiService::class.java)
        }
        override fun getJwtToken() = token
        override fun getLoginType() = type
        /**
         * An empty token counts as logged out.
         */
        override fun isLoggedIn() = token.isNotEmpty()
        override fun getVerifyPurchaseRequest() = VerifyPurchaseRequest(purchaseToken = "purchase-1")
        /**
         * Saving a renewal replaces the token that the retried call then sends; the !! throws if
         * the response has no data.
         */
        override fun saveVerifyPurchaseResponse(response: VerifyPurchaseResponse) { token = response.data!!.token }
        override fun getExtendSessionRequest() = OAuthExtendSessionRequest(refreshToken = refreshToken)
        override fun saveLoginResponse(response: LoginResponse) { token = response.data!!.token }
        override fun requireLogin() { events += "requireLogin" }
        override fun onQuotaExceeded() { events += "onQuotaExceeded" }
        override fun onMissingCredentials() { events += "onMissingCredentials" }
        override fun onInvalidSession() { events += "onInvalidSession" }
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * The client has only this interceptor, and every call is a GET of /feed on a new client.
     */
    private fun call(session: Session) = OkHttpClient.Builder().addInterceptor(MissingJwtInterceptor(session)).build()
        .newCall(Request.Builder().url(server.url("/feed")).build()).execute()

    private fun reply(code: Int, body: String) = server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    /**
     * The resultCode of a refusal selects how the interceptor reacts.
     */
    private fun refused(resultCode: String) = """{"code":401,"message":"no","resultCode":"$resultCode"}"""

    @Test
    fun expiredTokenIsRenewedWithTheRefreshTokenAndTheCallRetried() {
        val session = Session("old")
        // Three replies: the feed refuses with TOKEN_EXPIRED, the renewal returns "new", and the
        // retried feed succeeds.
        reply(401, refused("TOKEN_EXPIRED"))
        reply(200, """{"code":200,"message":"ok","data":{"token":"new"}}""")
        reply(200, "{}")

        assertEquals(200, call(session).code)

        assertEquals("Bearer old", server.takeRequest().getHeader("Authorization"))
        val renewal = server.takeRequest()
        assertEquals("/oauth/mysph/extendsession", renewal.path)
        // The refresh token is sent under the mySPHRefreshToken field.
        assertTrue(renewal.body.readUtf8().contains("\"mySPHRefreshToken\":\"refresh-1\""))
        assertEquals("Bearer new", server.takeRequest().getHeader("Authorization"))
        assertEquals("new", session.token)
    }

    @Test
    fun purchaseLoginIsRenewedByVerifyingThePurchase() {
        // With login type "IAP" the renewal verifies the purchase instead of extending the
        // session.
        val session = Session("old", type = "IAP")
        reply(401, refused("TOKEN_EXPIRED"))
        reply(200, """{"code":200,"message":"ok","data":{"token":"paid"}}""")
        reply(200, "{}")

        assertEquals(200, call(session).code)

        // Skips the refused feed call.
        server.takeRequest()
        assertEquals("/swg/verifyinappandroid", server.takeRequest().path)
        assertEquals("Bearer paid", server.takeRequest().getHeader("Authorization"))
    }

    @Test
    fun failedRenewalsAndOtherRefusalsAreReportedAndThe401ReturnedAsIs() {
        val expiredRefresh = Session("old")
        reply(401, refused("TOKEN_EXPIRED"))
        // The renewal itself is refused. The test expects one requireLogin, the old token kept and
        // the original 401 returned.
        reply(401, refused("REFRESH_TOKEN_EXPIRED"))
        assertEquals(401, call(expiredRefresh).code)
        assertEquals(listOf("requireLogin"), expiredRefresh.events)
        assertEquals("old", expiredRefresh.token)

        // Only one reply is queued, so these codes must not cause a renewal request. Each maps to
        // one callback.
        for ((resultCode, event) in listOf("QUOTA_EXCEEDED" to "onQuotaExceeded", "INVALID_SESSION" to "onInvalidSession", "INVALID_TOKEN" to "requireLogin")) {
            val session = Session("old")
            reply(401, refused(resultCode))
            val response = call(session)
            assertEquals(401, response.code)
            // The 401 body is still readable and holds the result code.
            assertTrue(response.body!!.string().contains(resultCode))
            assertEquals(listOf(event), session.events)
        }
    }

    @Test
    fun withoutATokenTheAuthenticatedClientRefusesToCall() {
        // With an empty token the call is expected to throw JwtMissingException before any request
        // goes out.
        try {
            call(Session(""))
            throw AssertionError("expected JwtMissingException")
        } catch (expected: JwtMissingException) {
        }
        assertEquals(0, server.requestCount)
        // A 10 ms wait confirms the queue holds no request.
        assertNull(server.takeRequest(10, java.util.concurrent.TimeUnit.MILLISECONDS))
    }
}
