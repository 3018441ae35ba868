/*
 * Result subtype carrying a Throwable in its ex property for callers.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.cover

import state.Result

class ErrorResult(val ex: Throwable) : Result()
