/*
 * Builds a FragmentActivity, an ArticleDetailsController whose onEvent does nothing, and an
 * ArticleDetailViewPager, and wires them through a CoordinatorLayoutBinding made of bare views.
 * The first test sends a down touch to an ArticleDetailWebView that reports to the controller,
 * then reads the pager's pagingEnabled. The second hides a fragment under the player tag and
 * drives the controller with skip and stop events. The third renders the quiz banner alone in
 * Compose and collects its answer callbacks.
 */
package sg.com.selsadex.appbt.views.details

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.compose.setContent
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import detailbinding.CoordinatorLayoutBinding
import events.UiEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import playerbinding.CoverLoading
import sg.com.selsadex.android.card.quiz.ExpandedWordQuizBanner
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.StartedApp.tap
import sg.com.selsadex.appbt.StartedApp.texts
import sg.com.selsadex.appbt.views.details.fragments.ArticleDetailWebView
import sg.com.selsadex.appbt.views.podcast.PodcastSkipEvent
import sg.com.selsadex.appbt.views.podcast.PodcastStopEvent
import sg.com.selsadex.platformdata.models.cards.QuizOption
import sg.com.selsadex.platformdata.models.cards.WordQuizData
import toolbarbinding.ToolbarBinding

/**
 * The article screen's controller: the pager stops paging while the reader touches an article's
 * web view; the mini player shows on skip and hides on stop; the word quiz banner reports each answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ArticleDetailsControllerTest {

    /**
     * setup() takes the activity to resumed, so the fragment transaction committed with commitNow
     * in the second test can run.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * onEvent is overridden to do nothing, so any event the controller raises while handling
     * touches or player changes has no effect here.
     */
    private val controller = object : ArticleDetailsController() {
        override fun onEvent(event: UiEvent) {}
    }

    /**
     * The pager is a field so the test can read pagingEnabled on the same instance that bind
     * places in the binding.
     */
    private val pager = ArticleDetailViewPager(activity, Robolectric.buildAttributeSet().build())

    /**
     * bind must run before the web view is touched, because the controller reaches the pager the
     * assertion reads only through this binding.
     */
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
        // Making the controller the web view's listener is the only link in this test from the
        // touch to the pager.
        webView.setListener(controller)

        val now = SystemClock.uptimeMillis()
        // A single ACTION_DOWN, with no following up event, is enough to turn paging off; the
        // pager is read before any release.
        webView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertFalse(pager.pagingEnabled)
    }

    @Test
    fun theMiniPlayerShowsOnSkipAndHidesOnStop() {
        val player = Fragment()
        // The fragment is added under the tag the controller looks up and is hidden at once, so
        // only the skip event can show it.
        activity.supportFragmentManager.beginTransaction()
            .add(player, "ARTICLE_DETAIL_PODCAST_PLAYER_FRAGMENT").hide(player).commitNow()
        // The controller shows and hides the player through this fragment manager, so it must be
        // set before any player event.
        controller.fragmentManager = activity.supportFragmentManager

        controller.onPodcastPlayerStateChanged(PodcastSkipEvent)
        // Running the pending transactions makes the controller's show or hide take effect before
        // isHidden is read.
        activity.supportFragmentManager.executePendingTransactions()
        assertFalse(player.isHidden)

        controller.onPodcastPlayerStateChanged(PodcastStopEvent)
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(player.isHidden)
    }

    @Test
    fun aRightAnswerInTheWordQuizBannerIsReportedAsRightForTheQuestionAnswered() {
        sg.com.selsadex.resetComposeUiDispatcher()
        val reports = mutableListOf<Triple<String, Boolean, Int>>()
        // The first question's only option is shown as Port and, as the expected triple shows, is
        // reported as Harbour, the same as its quiz word; the second question gives a right answer
        // somewhere to move on to.
        val quizzes = listOf(WordQuizData(quizWord = "Harbour", options = listOf(QuizOption("Port", "Harbour"))), WordQuizData(quizWord = "Island"))
        activity.setContent {
            // The trailing lambda records each answer, its correctness and its index as a Triple
            // for the final assertion.
            ExpandedWordQuizBanner(quizzes, Modifier, 1, {}, {}, {}) { answer, correct, index -> reports += Triple(answer, correct, index) }
        }
        val screen = activity.window.decorView
        assertTrue(StartedApp.runUntil { screen.tap("Port") })
        // Submit is tapped without runUntil, because the option tap above has already waited for
        // the banner to be drawn.
        assertTrue(screen.tap("Submit"))
        assertTrue("a right answer moves on to question 2", StartedApp.runUntil { "Question 2 of 2" in screen.texts() })
        // Exactly one report is expected, so Submit reported once and the option tap by itself
        // reported nothing.
        assertEquals(listOf(Triple("Harbour", true, 1)), reports)
    }
}
