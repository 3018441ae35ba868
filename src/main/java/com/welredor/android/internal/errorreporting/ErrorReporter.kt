package com.welredor.android.internal.errorreporting

/**
 * Character limit for the stored message.
 */
internal const val MAX_SIZE = 10240
/**
 * Character limit for the extracted script header.
 */
internal const val MAX_EXTRACTED_HEADER_SIZE = 100
internal const val SCRIPT_TIMEOUT_MS = 5000L

// Captures the text of a leading "/*! ... */" header comment
internal val SCRIPT_HEADER_REGEX = Regex("""/\*\! (.*?) \*/.*""", RegexOption.DOT_MATCHES_ALL)
