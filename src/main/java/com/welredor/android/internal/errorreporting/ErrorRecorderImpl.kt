/*
 * Records an error through the DAO while enforcing a per-period quota taken from the SDK
 * configuration. recordError waits for the first configuration value, derives the quota window's
 * start from the injected millisecond clock, and asks the DAO to cull and store the error. A null
 * DAO result becomes ErrorQuotaReached, and any non-fatal exception becomes an Other failure.
 */
package com.welredor.android.internal.errorreporting

import com.welredor.android.config.ConfigProvider
import com.welredor.android.internal.errorreporting.db.ErrorDao
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity
import arrow.core.Either
import arrow.core.Either.Left
import arrow.core.Either.Right
import arrow.core.NonFatal
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.awaitFirstOrElse

internal class ErrorRecorderImpl(
    private val errorDao: ErrorDao,
    private val configProvider: ConfigProvider,
    private val currentTimeFunc: () -> Long
) : ErrorRecorder {
    override suspend fun recordError(error: ErrorEntity): Either<ErrorRecorder.RecordErrorFailure, Unit> {
        val storedError: Either<Throwable, Long?> = try {
            // If the configuration stream completes without emitting, this exception is caught
            // below and reported as an Other failure.
            val config = configProvider.configuration.awaitFirstOrElse {
                throw NoSuchElementException("Missing SDK configuration")
            }

            // For example, a 60-second period with the clock at 1,000,000 ms gives a window start
            // of Date(940,000).
            val minErrorReported = Date(
                currentTimeFunc() - TimeUnit.MILLISECONDS.convert(
                    config.errorQuotaPeriodInSeconds,
                    TimeUnit.SECONDS
                )
            )
            Right(
                errorDao.cullAndAttemptToReportError(
                    error,
                    minErrorReported,
                    config.errorQuotaLimit
                )
            )
        } catch (e: Throwable) {
            // Fatal throwables are rethrown, all others become a failure result
            if (!NonFatal(e)) throw e
            Left(e)
        }

        return when (storedError) {
            is Left -> Left(ErrorRecorder.RecordErrorFailure.Other(storedError.value))
            is Right -> {
                when (storedError.value) {
                    // Null means that we have exceeded our quota.
                    null -> Left(ErrorRecorder.RecordErrorFailure.ErrorQuotaReached)
                    else -> Right(Unit)
                }
            }
        }
    }
}
