package panels

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import sg.com.selsadex.appbt.views.bnavigation.epaper.views.TmMainEpaperControlButton

/**
 * The header of the e-paper cover screen ([kind] 1): second its download/read button, third the
 * cover image, fourth its progress bar, fifth and sixth the date and page texts.
 */
class HeaderBinding(
    private val rootView: ViewGroup,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView

    val btnMainCoverEpaperControl: TmMainEpaperControlButton get() = second as TmMainEpaperControlButton
}
