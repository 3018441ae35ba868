/*
 * Exception subclass whose no-argument constructor passes a null message and cause.
 */
package com.valtalia.enews.exception

class ContentNotFoundException : Exception {
    constructor() : super(null, null) {}
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
