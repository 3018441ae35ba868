/*
 * Computes a wall-clock time in milliseconds until which work is held back. It takes the
 * configured jitter seconds, spreads them with an injected distributor and adds the result to the
 * current time.
 */
package com.welredor.android.jitter

import com.welredor.android.config.ConfigProvider
import com.welredor.android.errorreporting.ErrorReporter

import io.reactivex.Scheduler

import java.util.concurrent.TimeUnit

internal class JitterEndTimeProducer(
    private val configProvider: ConfigProvider,
    private val scheduler: Scheduler,
    private val errorReporter: ErrorReporter,
    private val jitterDistributor: (Long) -> Long,
    private val getCurrentTime: () -> Long
) {

    /**
     * Blocks the caller. For example, 30 seconds becomes 30000 ms, the distributor maps that to
     * some d, and the result is now + d. An error or a wait over 5 s is reported and gives now +
     * 0. An empty stream makes blockingFirst return an absolute 0.
     */
    fun getJitterEndTimeInMs(): Long =
        configProvider.configuration
            .map { config -> TimeUnit.MILLISECONDS.convert(config.jitterTimeInSeconds, TimeUnit.SECONDS) }
            .map { randomTimeMillis ->
                jitterDistributor.invoke(randomTimeMillis)
            }
            .timeout(5_000L, TimeUnit.MILLISECONDS, scheduler)
            .doOnError { e -> errorReporter.report("Error getting jitter value", e) }
            .onErrorReturn { 0L }
            // The jitter is a delay, so the end time is the current time plus that delay
            .map { jitterTimeInMs ->
                getCurrentTime.invoke() + jitterTimeInMs
            }
            .subscribeOn(scheduler)
            .blockingFirst(0L)
}
