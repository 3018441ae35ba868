/*
 * Holds the page list sheet's views as constructor-set fields, which @JvmField exposes to Java as
 * plain fields; kind is stored here but never read.
 */
package panels

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout

/** The e-paper reader's page list sheet. */
class PanelBinding(
    private val rootView: View,
    @JvmField val bottomSheetLayout: View,
    @JvmField val closeButton: AppCompatImageButton,
    @JvmField val pageListRecyclerView: RecyclerView,
    @JvmField val sectionsTabLayout: TabLayout,
    @JvmField val sheetTitle: TextView,
    @JvmField val kind: Int
) : ViewBinding {
    /**
     * Returns the private rootView, which can differ from bottomSheetLayout.
     */
    override fun getRoot(): View = rootView
}
