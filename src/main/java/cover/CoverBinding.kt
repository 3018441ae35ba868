package cover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.DetailScreenBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import sg.com.selsadex.appbt.R

/**
 * The binding that several screens share: a root and four views or nested bindings in the order
 * the screen hands them over; kind tells which screen's layout it was made for.
 * 3: cover sheet actions (action button, image button, second action button, action content).
 * 5: e-paper cover (compose view, header, sheet, empty state).
 * 6: e-paper cover pager (first button, second button, tabs, pager).
 * 7: settings switch row (icon, divider, switch, title).
 * 8: settings item row (three texts and a line).
 * 9: article details (inflate with a parent: the detail screen).
 * 10: e-paper share preview (inflate with attachToParent: layout, card, image, progress, buttons).
 * 0: bookmarks (image, details, list, title).
 */
class CoverBinding @JvmOverloads constructor(
    @JvmField val first: View,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int = 0
) : ViewBinding {

    override fun getRoot(): View = first

    val iconView: Any? get() = second
    val dividerView: Any? get() = third
    val switchView: Any? get() = fourth
    val titleView: Any? get() = fifth
    val slotTwo: Any? get() = third
    val slotThree: Any? get() = fourth

    val firstButton: View get() = second as View
    val secondButton: View get() = third as View
    val tabLayout: TabLayout get() = fourth as TabLayout
    val pager: ViewPager2 get() = fifth as ViewPager2

    val image: ImageView get() = second as ImageView
    val details: DetailScreenBinding get() = third as DetailScreenBinding
    val list: RecyclerView get() = fourth as RecyclerView
    val title: MaterialTextView get() = fifth as MaterialTextView

    val detailScreen: DetailScreenBinding get() = second as DetailScreenBinding

    val layout: View get() = first
    val cardView: CardView get() = second as CardView
    val imageView: ImageView get() = third as ImageView
    val progressBar: ProgressBar get() = fourth as ProgressBar
    val container: LinearLayout get() = fifth as LinearLayout

    companion object {
        /** The article details screen, its detail screen bound with DetailScreenBinding.bindArticle. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): CoverBinding {
            val root = inflater.inflate(R.layout.fragment_article_detail, parent, false)
            val detailScreen = root.findViewById<View>(R.id.detail_screen)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.detail_screen))
            return CoverBinding(root, DetailScreenBinding.bindArticle(detailScreen), null, null, null, 9)
        }

        /** The e-paper share preview. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CoverBinding {
            val root = inflater.inflate(R.layout.dialog_epaper_share_preview, parent, false)
            if (attachToParent) parent?.addView(root)
            var id = R.id.share_card
            val card = root.findViewById<CardView>(id)
            if (card != null) {
                id = R.id.share_image
                val image = root.findViewById<ImageView>(id)
                if (image != null) {
                    id = R.id.share_progress
                    val progress = root.findViewById<ProgressBar>(id)
                    if (progress != null) {
                        id = R.id.share_buttons
                        val buttons = root.findViewById<LinearLayout>(id)
                        if (buttons != null) return CoverBinding(root, card, image, progress, buttons, 10)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
    }
}
