package com.welredor.android.network

import com.welredor.android.logging.Logger
import io.reactivex.Observable
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.rx2.awaitFirst

/**
 * Network calls fail with an IOException while there is no network: such calls are tried again
 * once a network is there, waiting longer after each failure (1 s, doubling, at most 5 min). Other
 * failures are not retried.
 */
internal class NetworkErrorHandler(
    private val isConnected: Observable<Boolean>,
    private val logger: Logger
) {
    suspend fun <T> retryWhenConnected(block: suspend () -> T): T {
        var attempt = 0L
        while (true) {
            try {
                return block()
            } catch (e: IOException) {
                waitToRetry(e, attempt++)
            }
        }
    }

    fun <T> retryWhenConnectedFlow(flow: Flow<T>): Flow<T> = flow.retryWhen { cause, attempt ->
        (cause is IOException).also { retry -> if (retry) waitToRetry(cause, attempt) }
    }

    /** Ends the flow on an error, which is logged. */
    fun <T> Flow<T>.catchAndLogError(message: () -> String): Flow<T> = catch { logger.e(it, message) }

    private suspend fun waitToRetry(cause: Throwable, attempt: Long) {
        logger.d { "Network call failed, retrying when connected: $cause" }
        isConnected.filter { it }.awaitFirst()
        delay((FIRST_DELAY_MS shl attempt.coerceAtMost(9).toInt()).coerceAtMost(MAX_DELAY_MS))
    }

    private companion object {
        const val FIRST_DELAY_MS = 1_000L
        const val MAX_DELAY_MS = 300_000L
    }
}
