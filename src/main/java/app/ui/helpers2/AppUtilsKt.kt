/*
 * Holds shared mutable globals, each exposed through @JvmField as a plain static field without
 * accessors.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.ui.helpers2

import app.issue.IssueManager

@JvmField
var userAgent: String? = null

@JvmField
var sessionId: String? = null

@JvmField
var retryCount: Int = 0

/**
 * Starts null, so every reader must null-check before use.
 */
@JvmField
var sessionManager: IssueManager? = null
