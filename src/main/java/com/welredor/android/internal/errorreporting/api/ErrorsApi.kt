/*
 * Sends a batch of stored errors to the errors API as one JSON list per POST.
 */
package com.welredor.android.internal.errorreporting.api

import com.welredor.android.internal.errorreporting.api.model.ErrorReportBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Takes a batch of the SDK's errors.
 */
internal interface ErrorsApi {
    /**
     * A Response return lets the caller read the HTTP status itself.
     */
    @POST("/errors/v1/report")
    suspend fun reportError(@Body errors: List<ErrorReportBody>): Response<Unit>
}
