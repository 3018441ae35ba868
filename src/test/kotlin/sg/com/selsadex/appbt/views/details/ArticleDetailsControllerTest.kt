package sg.com.selsadex.appbt.views.details

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import detailbinding.CoordinatorLayoutBinding
import events.UiEvent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import playerbinding.CoverLoading
import sg.com.selsadex.appbt.views.details.fragments.ArticleDetailWebView
import sg.com.selsadex.appbt.views.podcast.PodcastSkipEvent
import sg.com.selsadex.appbt.views.podcast.PodcastStopEvent
import toolbarbinding.ToolbarBinding

/**
 * The article screen's controller: the pager stops paging while the reader touches an article's
 * web view; the mini player shows on skip and hides on stop.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ArticleDetailsControllerTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private val controller = object : ArticleDetailsController() {
        override fun onEvent(event: UiEvent) {}
    }

    private val pager = ArticleDetailViewPager(activity, Robolectric.buildAttributeSet().build())

    private fun bind(activity: Activity) {
        controller.binding = CoordinatorLayoutBinding(
            CoordinatorLayout(activity), ConstraintLayout(activity), pager, LinearLayout(activity),
            ComposeView(activity), CoverLoading(7, AppCompatSeekBar(activity), ConstraintLayout(activity)),
            ToolbarBinding(Toolbar(activity), AppCompatImageButton(activity), AppCompatImageButton(activity), 15)
        )
    }

    @Test
    fun touchingAnArticleHoldsThePager() {
        bind(activity)
        val webView = ArticleDetailWebView(activity, Robolectric.buildAttributeSet().build())
        FrameLayout(activity).addView(webView)
        webView.setListener(controller)

        val now = SystemClock.uptimeMillis()
        webView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertFalse(pager.pagingEnabled)
    }

    @Test
    fun theMiniPlayerShowsOnSkipAndHidesOnStop() {
        val player = Fragment()
        activity.supportFragmentManager.beginTransaction()
            .add(player, "ARTICLE_DETAIL_PODCAST_PLAYER_FRAGMENT").hide(player).commitNow()
        controller.fragmentManager = activity.supportFragmentManager

        controller.onPodcastPlayerStateChanged(PodcastSkipEvent)
        activity.supportFragmentManager.executePendingTransactions()
        assertFalse(player.isHidden)

        controller.onPodcastPlayerStateChanged(PodcastStopEvent)
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(player.isHidden)
    }
}
