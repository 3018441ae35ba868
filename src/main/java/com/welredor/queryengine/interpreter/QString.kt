/*
 * Scalar query value that wraps one string.
 */
package com.welredor.queryengine.interpreter

internal data class QString(val value: String) : QScalar
