/*
 * Defines the contract for saving an error record, which returns Either with a failure reason
 * instead of throwing. The companion invoke lets callers write ErrorRecorder(...) and get an
 * ErrorRecorderImpl built from the DAO, config provider and clock function.
 */
package com.welredor.android.internal.errorreporting

import com.welredor.android.config.ConfigProvider
import com.welredor.android.internal.errorreporting.db.ErrorDao
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity
import arrow.core.Either

internal interface ErrorRecorder {

    /**
     * Record an error
     *
     * @return a [RecordErrorFailure] if the error could not be recorded
     */
    suspend fun recordError(error: ErrorEntity): Either<RecordErrorFailure, Unit>

    companion object {
        internal operator fun invoke(
            errorDao: ErrorDao,
            configProvider: ConfigProvider,
            currentTimeFunc: () -> Long
        ): ErrorRecorder = ErrorRecorderImpl(errorDao, configProvider, currentTimeFunc)
    }

    /**
     * The failure is either a reached error quota or any other throwable wrapped in Other.
     */
    sealed class RecordErrorFailure {
        object ErrorQuotaReached : RecordErrorFailure()
        data class Other(val e: Throwable) : RecordErrorFailure()
    }
}
