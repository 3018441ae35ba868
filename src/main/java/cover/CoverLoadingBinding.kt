package cover

import android.view.View
import androidx.viewbinding.ViewBinding
import sg.com.selsadex.android.card.views.components.GambitTextView
import sg.com.selsadex.appbt.R

/**
 * A root and the one view its screen works with; kind tells which layout it was made for.
 * 5: notification switch row (the switch). 6: font scale row (the seek bar).
 * 7: a card's footer (bind: the premium text). 8: a loading layout (its container is the root).
 */
class CoverLoadingBinding(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    private val rootView: View
) : ViewBinding {

    override fun getRoot(): View = rootView

    val primaryView: Any? get() = first
    val seekBar: Any? get() = first
    val premiumTxt: GambitTextView get() = first as GambitTextView
    val container: View get() = rootView

    companion object {
        /** A card's footer (layout_card_footer). */
        @JvmStatic
        fun bind(view: View): CoverLoadingBinding {
            val premiumTxt = view.findViewById<GambitTextView>(R.id.premium_txt)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.premium_txt))
            return CoverLoadingBinding(7, premiumTxt, view)
        }
    }
}
