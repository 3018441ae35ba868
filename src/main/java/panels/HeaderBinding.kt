package panels

import android.view.View
import androidx.viewbinding.ViewBinding

/** The e-paper cover's header: control button, cover image, progress bar and two texts (kind 1). */
class HeaderBinding(
    @JvmField val first: View,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = first
}
