package containers

import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager

/** A container and its pager (kind 4: the e-paper reader's pages). */
class ContainerBinding(
    @JvmField val kind: Int,
    @JvmField val selectPager: ViewPager,
    private val rootView: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** What the e-paper detail's tab listener calls the section pager. */
    val viewPager: ViewPager get() = selectPager
}
