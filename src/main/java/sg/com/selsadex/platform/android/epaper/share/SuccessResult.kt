/*
 * Success variant of ShareBase, holding the URI of the content to share.
 */
package sg.com.selsadex.platform.android.epaper.share

import android.net.Uri

data class SuccessResult(val uriContent: Uri) : ShareBase() {
    override fun toString(): String = "Success(uriContent=$uriContent)"
}
