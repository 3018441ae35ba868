package bindings

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/**
 * The hand-made bindings of the e-paper cover layouts, one class for three of them, told apart by
 * [kind]:
 * - 3, the cover sheet's action bar: second the back button, third the delete image button,
 *   fourth the settings button, fifth the content;
 * - 5, the cover screen: second its compose view, third the header ([panels.HeaderBinding]),
 *   fourth the sheet ([panels.SheetBinding]), fifth the empty state
 *   ([emptystate.EmptyStateBinding]);
 * - 6, the cover pager: second and third its two toolbar buttons, fourth the tabs, fifth the
 *   pager.
 */
class CoverBinding(
    private val rootView: ViewGroup,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView

    val rootLayout: ViewGroup get() = rootView
    val composeView: Any? get() = second
    val retryLayout: Any? get() = fifth

    val firstButton: AppCompatImageButton get() = second as AppCompatImageButton
    val secondButton: AppCompatImageButton get() = third as AppCompatImageButton
    val tabLayout: TabLayout get() = fourth as TabLayout
    val pager: ViewPager2 get() = fifth as ViewPager2
}
