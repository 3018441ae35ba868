/*
 * Query value that names a command with no parameters attached.
 */
package com.welredor.queryengine.interpreter

internal data class FunctionRef(val command: String) : QValue
