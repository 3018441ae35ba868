package com.welredor.android.internal.errorreporting.api.model

import com.welredor.android.context.Platform
import com.welredor.android.internal.errorreporting.db.model.HostApp
import java.util.Date

/**
 * One error as the errors API takes it; [stack] holds the stack trace's lines.
 */
internal data class ErrorReportBody(
    val platform: Platform,
    val sdkVersion: String,
    val qlVersion: String?,
    val welredorJsVersion: String?,
    val timestamp: Date,
    val userId: String?,
    val errorMessage: String?,
    val stack: List<String>?,
    val additionalDetails: String?,
    val hostApp: HostApp?,
    val device: String?
)
