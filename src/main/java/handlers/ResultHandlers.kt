package handlers

import logging.Logger

/**
 * What a finished background request hands its result to, by [kind]: 27 a loaded bookmark (the
 * entry is already shown, so nothing more is done), 28 the failure of that load, which is logged.
 */
class ResultHandlers(private val kind: Int) : (Any) -> Unit {
    override fun invoke(result: Any) {
        when (kind) {
            28 -> Logger.error(result as Throwable, "bookmark load failed")
            else -> Unit
        }
    }
}
