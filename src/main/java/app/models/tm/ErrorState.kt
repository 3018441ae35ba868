/*
 * A load state that carries the Throwable from a failed load.
 */
package app.models.tm

class ErrorState(val ex: Throwable) : LoadState()
