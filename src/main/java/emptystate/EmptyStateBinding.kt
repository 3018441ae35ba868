package emptystate

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The retry view ([kind] 8) shown when the covers could not be loaded: first its retry button.
 */
class EmptyStateBinding(val kind: Int, val first: Any?, val retryContainer: ConstraintLayout) : ViewBinding {
    override fun getRoot(): View = retryContainer
}
