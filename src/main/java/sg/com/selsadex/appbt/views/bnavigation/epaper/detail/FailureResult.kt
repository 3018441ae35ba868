/*
 * A detail result carrying the error of a failed operation.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail

data class FailureResult(val exception: Throwable) : DetailResult()
