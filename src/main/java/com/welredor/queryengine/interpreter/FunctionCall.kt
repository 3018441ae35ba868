/*
 * Serializable query node holding a command and its parameter values.
 */
package com.welredor.queryengine.interpreter

import kotlinx.serialization.Serializable

@Serializable
internal data class FunctionCall(val command: String, val params: List<QValue>) : QValue
