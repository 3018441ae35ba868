/*
 * Four-string data holder compared by value; only trackerData may be null.
 */
package sg.com.selsadex.platform.android.panoptes.dispatcher

internal data class TrackedState(
    val lotameInt: String,
    val lotameTp: String,
    val lotameTpid: String,
    val trackerData: String?,
)
