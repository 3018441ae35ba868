/*
 * Renders one portrait video page in a bare Robolectric activity and checks the three behaviours
 * the class comment names. The test composes PortraitFullVideoCard with a single video. It polls
 * the semantics tree until the player's tag appears, then finds the Brightcove view under the
 * window and emits a progress event on it so the slider's reported position can be checked.
 * Finally it invokes the title's click action and checks that the start callback received the
 * video. StartedApp installs the content providers before each test and supplies the polling and
 * tree helpers; Koin is stopped after each test so the next one can start it again.
 */
package sg.com.selsadex.composescreen.card.compose

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.card.VideoCallbacks
import app.content.ContentData
import app.models.tm.AutoplayState
import com.brightcove.player.event.Event
import com.brightcove.player.view.BrightcoveVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.StartedApp.semanticsNodes
import sg.com.selsadex.composescreen.card.model.VideoData

/**
 * A page of the portrait video feed plays its video, moves its seek slider with the
 * player's progress and hands the video on when its title is tapped.
 */
@RunWith(RobolectricTestRunner::class)
class PortraitVideoPageTest {
    // The app as it starts (its Koin modules give the player its video catalog).
    @Before fun startedApp() = StartedApp.installContentProviders()

    /**
     * Stops the Koin context the started app created, so the next test's setup does not find one
     * already running.
     */
    @After fun tearDown() = stopKoin()

    /**
     * Searches the view tree depth first for a BrightcoveVideoView: a matching view returns
     * itself, a group asks each child in order and stops at the first hit, and any other view
     * gives null.
     */
    private fun View.player(): BrightcoveVideoView? = this as? BrightcoveVideoView
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).player() } }

    @Test
    fun theCurrentPagePlaysItsVideoFollowsItsProgressAndOpensTheStoryFromItsTitle() {
        val video = VideoData(id = "v1", title = "Harbour lights", description = "A night on the water")
        val started = mutableListOf<VideoData>()
        val callbacks = object : VideoCallbacks {
            override fun onVideoAdEvent(str: String?, j: Long, j2: Long, j3: Long) {}
            override fun onVideoEnd(videoData: VideoData?) {}
            override fun onVideoPlayingChanged(z: Boolean, videoData: VideoData?) {}
            override fun onVideoProgress(videoData: VideoData?, j: Long) {}
            override fun onVideoSeek(videoData: VideoData?, j: Long) {}
            // Only the start callback records anything; it unwraps the video with !!, so a start
            // reported without a video fails the test with a null pointer exception.
            override fun onVideoStart(videoData: VideoData?) { started += videoData!! }
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The card receives the video both inside its ContentData list and on its own, with
        // autoplay enabled.
        activity.setContent {
            PortraitFullVideoCard(ContentData(title = video.title, video = listOf(video)), video, callbacks, true, videoState = AutoplayState(enabled = true))
        }
        // Looks the node up again on every call because the tree changes as the page composes; it
        // returns null until a node carries the tag.
        fun node(tag: String): SemanticsNode? = activity.window.decorView.semanticsNodes()
            .firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        // runUntil keeps polling the lookup, so the assertion passes once the player's tag appears
        // rather than needing it on the first frame.
        assertTrue("the player shows", StartedApp.runUntil { node("VIDEO_PLAYER") != null })

        // A playhead of 30 000 in a duration of 60 000 should put the slider at 30 000 / 60 000 =
        // 0.5, which the next check waits for; the !! fails the test here if no player view is
        // attached.
        activity.window.decorView.player()!!.eventEmitter.emit("progress", mapOf(Event.PLAYHEAD_POSITION to 30_000, Event.DURATION to 60_000))
        assertTrue("the slider follows the progress", StartedApp.runUntil {
            node("SLIDER")?.config?.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.current == 0.5f
        })

        // Calls the title's click action directly instead of simulating a touch; the assertion
        // then expects exactly one start, for this video.
        node("PORTRAIT_VIDEO_TITLE")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf(video), started)
    }
}
