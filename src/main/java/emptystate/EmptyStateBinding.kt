package emptystate

import android.view.View
import androidx.viewbinding.ViewBinding

/** An empty state with its retry button (kind 8: the e-paper cover). */
class EmptyStateBinding(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    private val rootView: View
) : ViewBinding {
    override fun getRoot(): View = rootView
}
