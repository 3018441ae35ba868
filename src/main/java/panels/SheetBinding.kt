package panels

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * The bottom sheet of past covers on the e-paper cover screen ([kind] 5): second the sheet layout
 * that carries the bottom sheet behaviour, third its action bar ([bindings.CoverBinding] kind 3),
 * fourth the list of covers.
 */
class SheetBinding(
    private val rootView: ViewGroup,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
