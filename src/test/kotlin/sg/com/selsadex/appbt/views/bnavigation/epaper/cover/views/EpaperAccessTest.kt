/*
 * Checks how EpaperAccess.errorOf maps failures: a missing JWT or an HTTP 401 becomes
 * JwtInvalidException, a 403 becomes NonSubscriberException, and any other HTTP error comes back
 * as is.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views

import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import sg.com.selsadex.appbt.domains.JwtInvalidException
import sg.com.selsadex.appbt.domains.NonSubscriberException
import sg.com.selsadex.network.interceptors.jwt.exceptions.JwtMissingException

class EpaperAccessTest {

    private fun refused(code: Int) = HttpException(Response.error<Any>(code, "".toResponseBody()))

    @Test
    fun theEpaperApiRefusalsAskForLoginOrSubscriptionAndOtherErrorsPassThrough() {
        assertTrue(EpaperAccess.errorOf(JwtMissingException()) is JwtInvalidException)
        assertTrue(EpaperAccess.errorOf(refused(401)) is JwtInvalidException)
        assertTrue(EpaperAccess.errorOf(refused(403)) is NonSubscriberException)
        val serverError = refused(500)
        // assertSame rather than a type check, so a 500 must come back as the very exception
        // given, not as a new wrapper.
        assertSame(serverError, EpaperAccess.errorOf(serverError))
    }
}
