/*
 * Builds an error record from a reported message and optional throwable, adds app, device, user
 * and script details, and passes it to an error recorder on a background coroutine. An atomic flag
 * lets only one report run at a time. The timestamp is captured when report is called, and the
 * rest of the work runs on the given dispatcher. The script lookup has a time limit and falls back
 * to text when it fails. Failures are only logged, and the flag is released when the coroutine
 * ends.
 */
package com.welredor.android.internal.errorreporting

import arrow.core.getOrElse
import arrow.core.toOption
import com.welredor.android.context.PlatformProvider
import com.welredor.android.engine.ScriptProvider
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.identify.UserIdProvider
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity
import com.welredor.android.internal.errorreporting.db.model.HostApp
import com.welredor.android.logging.Logger
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirstOrElse
import kotlinx.coroutines.withTimeoutOrNull

internal class ErrorReporterImpl(
    private val errorRecorder: ErrorRecorder,
    private val userIdProvider: UserIdProvider,
    private val scriptProvider: ScriptProvider,
    private val platformProvider: PlatformProvider,
    private val appId: String?,
    private val appVersion: String?,
    private val manufacturer: String?,
    private val osVersion: String?,
    private val logger: Logger,
    private val coroutineScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val currentTimeFunc: () -> Long
) : ErrorReporter {

    // Only one report is handled at a time; reports arriving meanwhile are dropped.
    private val isReporting = AtomicBoolean(false)

    override fun report(message: String, throwable: Throwable?) {
        // Only a caller that flips the flag from false to true continues; a call that overlaps a
        // running report returns at once, and its report is lost, not queued.
        if (isReporting.compareAndSet(false, true).not()) return
        // Read before launching, so the time is when report was called, not when the coroutine
        // starts.
        val timestamp = Date(currentTimeFunc())

        coroutineScope.launch(dispatcher) {
            try {
                val jsVersion = try {
                    // If the script does not arrive within SCRIPT_TIMEOUT_MS, jsVersion becomes
                    // null and the report still goes ahead.
                    withTimeoutOrNull(SCRIPT_TIMEOUT_MS) {
                        val script = scriptProvider
                            .script
                            .onErrorReturn { "Error: ${it::class.qualifiedName}" }
                            .awaitFirstOrElse { "Not available" }
                        // Prefer the script's header comment over the whole script
                        SCRIPT_HEADER_REGEX.matchEntire(script)
                            .toOption()
                            .map { it.groupValues.last() }
                            .getOrElse { script }
                            .take(MAX_EXTRACTED_HEADER_SIZE)
                    }
                } catch (t: Throwable) {
                    "Error: ${t::class.qualifiedName}"
                }

                // The message is cut to MAX_SIZE characters, and a missing manufacturer or OS
                // version is replaced by placeholder text in the device string.
                val entity = ErrorEntity(
                    platform = platformProvider.platform,
                    sdkVersion = "v1.9.4 (54)",
                    qlRuntimeVersion = null,
                    welredorJavascriptVersion = jsVersion,
                    timeStamp = timestamp,
                    userId = userIdProvider.userId(),
                    errorMessage = message.take(MAX_SIZE),
                    stackTrace = throwable?.stackTraceToString(),
                    additionDetails = null,
                    hostApp = HostApp(
                        appId = appId,
                        appVersion = appVersion
                    ),
                    device = "${manufacturer ?: "Manufacturer unavailable"} (${osVersion ?: "OS version unavailable"})"
                )

                // In fold, the first lambda handles a failure and the second handles success; the
                // result only reaches the log.
                errorRecorder.recordError(entity)
                    .fold(
                        { failure ->
                            when (failure) {
                                is ErrorRecorder.RecordErrorFailure.Other -> logger.e(throwable) { "Could not add error to table: ${failure.e}" }
                                ErrorRecorder.RecordErrorFailure.ErrorQuotaReached -> logger.e(throwable) { "Could not add error, error quota reached" }
                            }
                        },
                        { logger.d { "Error successfully added to database" } }
                    )
            } catch (t: Throwable) {
                // Anything thrown while building or recording the entity is logged here and not
                // rethrown.
                logger.e(throwable) { "Could not report error due to: $t" }
            } finally {
                // Runs on every exit from the coroutine body, so later reports are accepted again.
                isReporting.set(false)
            }
        }
    }
}
