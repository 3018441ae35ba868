package panels

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout

/**
 * The page sheet of the e-paper detail screen ([kind] 2): its layout (which carries the bottom
 * sheet behaviour), close button, page thumbnails, section tabs and title.
 */
class PanelBinding(
    private val rootView: ViewGroup,
    val bottomSheetLayout: ConstraintLayout,
    val closeButton: AppCompatImageButton,
    val pageListRecyclerView: RecyclerView,
    val sectionsTabLayout: TabLayout,
    val titleView: TextView,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
