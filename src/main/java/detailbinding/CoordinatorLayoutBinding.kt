/*
 * Holds the article screen's views for the screen code, with the coordinator layout as root. Each
 * getter below returns one of the constructor's views under a second name, so both names reach the
 * same object.
 */
package detailbinding

import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import playerbinding.CoverLoading
import sg.com.selsadex.appbt.views.details.ArticleDetailViewPager
import toolbarbinding.ToolbarBinding

/**
 * The article screen's views: the article pager, the mini player's container, the bottom banner,
 * the word-quiz banner, the playback speed sheet and the toolbar.
 */
class CoordinatorLayoutBinding(
    val coordinatorLayoutBinding: CoordinatorLayout,
    val fragmentContainerView: ConstraintLayout,
    val contentViewPager: ArticleDetailViewPager,
    val mainBannerContainerView: LinearLayout,
    val llDettailBacktotop: ComposeView,
    val articleDetailsBinding: CoverLoading,
    val detailScreenBinding: ToolbarBinding,
) : ViewBinding {

    /**
     * The views arrive already found, so no lookup happens here.
     */
    override fun getRoot(): View = coordinatorLayoutBinding

    val coordinatorLayout: CoordinatorLayout get() = coordinatorLayoutBinding

    val viewPager: ArticleDetailViewPager get() = contentViewPager

    val contentLayout: ConstraintLayout get() = fragmentContainerView

    val bottomContainer: LinearLayout get() = mainBannerContainerView

    val composeView: ComposeView get() = llDettailBacktotop

    /**
     * The playback speed sheet is the same object passed as articleDetailsBinding, typed
     * CoverLoading.
     */
    val playbackSpeed: CoverLoading get() = articleDetailsBinding
}
