package com.welredor.android.metrics

import com.welredor.android.logging.Logger

/**
 * Logs each measured call before running it.
 */
internal class MetricTracker(private val logger: Logger) {
    fun <T> trackApiCall(apiFunction: ApiFunction, block: () -> T): T {
        logger.v { "API call: $apiFunction" }
        return block()
    }
}
