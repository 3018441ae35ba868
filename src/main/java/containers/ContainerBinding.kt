package containers

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.customs.EpaperViewPager

/**
 * The page pager of the e-paper detail screen ([kind] 4) in its container.
 */
class ContainerBinding(val kind: Int, val selectPager: EpaperViewPager, private val container: ConstraintLayout) : ViewBinding {
    override fun getRoot(): View = container
}
