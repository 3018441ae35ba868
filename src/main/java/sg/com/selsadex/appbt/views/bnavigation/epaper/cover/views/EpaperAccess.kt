package sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views

import retrofit2.HttpException
import sg.com.selsadex.appbt.domains.JwtInvalidException
import sg.com.selsadex.appbt.domains.NonSubscriberException
import sg.com.selsadex.network.interceptors.jwt.exceptions.JwtMissingException

/**
 * How the e-paper API's refusals reach the cover screen, which answers them with the login or
 * subscribe dialog ([FragmentErrorHandler]): a call made without a token, or refused as
 * unauthorised (401), asks for a login; one refused as forbidden (403) asks for a subscription.
 */
object EpaperAccess {
    const val UNAUTHORIZED = 401
    const val FORBIDDEN = 403

    fun errorOf(error: Throwable): Throwable = when {
        error is JwtMissingException -> JwtInvalidException()
        error is HttpException && error.code() == UNAUTHORIZED -> JwtInvalidException(UNAUTHORIZED)
        error is HttpException && error.code() == FORBIDDEN -> NonSubscriberException()
        else -> error
    }
}
