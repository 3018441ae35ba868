/*
 * Uploads stored error records to the reporting API. publish collects the DAO's flow of
 * unpublished errors, skips empty emissions, and sends each batch as one request through the
 * connectivity-aware retry. A batch is marked published when the request succeeds or when the
 * server answers with a client error. Any other failure leaves its rows unpublished. An exception
 * from the flow itself ends collection and is logged, unless it is a cancellation.
 */
package com.welredor.android.internal.errorreporting

import com.welredor.android.common.isClientError
import com.welredor.android.common.log
import com.welredor.android.internal.errorreporting.api.ErrorsApi
import com.welredor.android.internal.errorreporting.api.model.ErrorReportBody
import com.welredor.android.internal.errorreporting.db.ErrorDao
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity
import com.welredor.android.logging.Logger
import com.welredor.android.network.NetworkErrorHandler
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.filter
import retrofit2.HttpException

internal class ErrorPublisher(
    private val dao: ErrorDao,
    private val api: ErrorsApi,
    private val networkErrorHandler: NetworkErrorHandler,
    private val logger: Logger
) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun publish() {
        try {
            dao.unpublishedErrors()
                .filter { it.isNotEmpty() }
                .log(logger, "Attempting to publish errors")
                .collect { errorBatch ->
                    try {
                        // The whole API call runs inside retryWhenConnected, so network retries
                        // happen before the response status is checked.
                        val response = networkErrorHandler.retryWhenConnected {
                            api.reportError(errorBatch.map(ErrorEntity::toErrorReportBody))
                        }
                        // A non-success response is turned into HttpException so the catch below
                        // can decide by status code whether to drop the batch.
                        if (!response.isSuccessful) throw HttpException(response)
                        // The IDs are spread into the vararg, which marks the whole batch in one
                        // DAO call.
                        dao.setPublished(*errorBatch.map { it.id }.toLongArray())
                    } catch (e: Throwable) {
                        // Client errors will never succeed on retry, so the batch is marked as published
                        if (e is HttpException && e.code().isClientError) {
                            dao.setPublished(*errorBatch.map { it.id }.toLongArray())
                        }
                    }
                }
        } catch (e: Exception) {
            // Cancellation reaches this catch too and is skipped so that cancelling is not logged
            // as an error.
            if (e !is CancellationException) {
                logger.e(e) { "Error publishing errors" }
            }
        }
    }
}

/**
 * The stored stack trace string is split on newlines into a list, so "a\nb" becomes ["a", "b"] and
 * null stays null.
 */
private fun ErrorEntity.toErrorReportBody(): ErrorReportBody =
    ErrorReportBody(
        platform = platform,
        sdkVersion = sdkVersion,
        qlVersion = qlRuntimeVersion,
        welredorJsVersion = welredorJavascriptVersion,
        timestamp = timeStamp,
        userId = userId,
        errorMessage = errorMessage,
        stack = stackTrace?.split("\n"),
        additionalDetails = additionDetails,
        hostApp = hostApp,
        device = device
    )
