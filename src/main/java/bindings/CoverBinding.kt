package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.DetailScreenBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import sg.com.selsadex.appbt.R

/**
 * The hand-made bindings of the layouts that share this class, told apart by [kind]:
 * - 3, the cover sheet's action bar: second the back button, third the delete image button,
 *   fourth the settings button, fifth the content;
 * - 5, the cover screen: second its compose view, third the header ([panels.HeaderBinding]),
 *   fourth the sheet ([panels.SheetBinding]), fifth the empty state
 *   ([emptystate.EmptyStateBinding]);
 * - 6, the cover pager: second and third its two toolbar buttons, fourth the tabs, fifth the
 *   pager;
 * - 7, a settings switch row: icon, divider, switch, title;
 * - 8, a settings item row: three texts and a line;
 * - 9, the article details screen (inflate with a parent): second the detail screen;
 * - 10, the e-paper share preview (inflate with attachToParent): card, image, progress, buttons;
 * - 0, the bookmarks screen: image, details, list, title.
 */
class CoverBinding(
    private val rootView: ViewGroup,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : ViewBinding {

    constructor(rootView: ViewGroup, second: Any?, third: Any?, fourth: Any?, fifth: Any?) :
        this(rootView, second, third, fourth, fifth, 0)

    override fun getRoot(): View = rootView

    val rootLayout: ViewGroup get() = rootView
    val composeView: Any? get() = second
    val retryLayout: Any? get() = fifth

    val firstButton: AppCompatImageButton get() = second as AppCompatImageButton
    val secondButton: AppCompatImageButton get() = third as AppCompatImageButton
    val tabLayout: TabLayout get() = fourth as TabLayout
    val pager: ViewPager2 get() = fifth as ViewPager2

    val iconView: Any? get() = second
    val dividerView: Any? get() = third
    val switchView: Any? get() = fourth
    val titleView: Any? get() = fifth
    val slotTwo: Any? get() = third

    val image: ImageView get() = second as ImageView
    val details: com.valtalia.bookmark.view.BookmarkFooterBinding get() = third as com.valtalia.bookmark.view.BookmarkFooterBinding
    val list: RecyclerView get() = fourth as RecyclerView
    val title: MaterialTextView get() = fifth as MaterialTextView

    val detailScreen: DetailScreenBinding get() = second as DetailScreenBinding

    val layout: View get() = rootView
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
            return CoverBinding(root as ViewGroup, DetailScreenBinding.bindArticle(detailScreen), null, null, null, 9)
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
                        if (buttons != null) return CoverBinding(root as ViewGroup, card, image, progress, buttons, 10)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
    }
}
