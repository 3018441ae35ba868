package panels

import android.view.View
import androidx.viewbinding.ViewBinding

/** The e-paper cover's bottom sheet: its layout, the actions binding and the list (kind 5). */
class SheetBinding(
    @JvmField val first: View,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = first
}
