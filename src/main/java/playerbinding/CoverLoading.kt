package playerbinding

import android.view.View
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The playback speed sheet of the article screen: its seek bar picks 0.5x to 2.0x in steps.
 */
class CoverLoading(
    val kind: Int,
    val speedSeekBar: AppCompatSeekBar,
    private val rootLayout: ConstraintLayout,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
