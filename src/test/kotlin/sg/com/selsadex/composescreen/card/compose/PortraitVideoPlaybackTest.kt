package sg.com.selsadex.composescreen.card.compose

import androidx.compose.animation.core.MutableTransitionState
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

/** A video card's player takes the fetched video once and starts or holds it by the autoplay setting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PortraitVideoPlaybackTest {
    private fun player() = BrightcoveVideoView(RuntimeEnvironment.getApplication())

    @Test
    fun theFetchedVideoIsQueuedOnceAndWaitsForATapUnlessAutoplayIsOn() {
        val held = player()
        val paused = MutableTransitionState(false)
        val withoutAutoplay = VideoEventListener(held, false, paused)
        withoutAutoplay.onVideo(Video())
        withoutAutoplay.onVideo(Video())
        assertEquals(1, held.list.size)
        // the play button overlay shows while the video waits
        assertTrue(paused.targetState)

        val playing = MutableTransitionState(true)
        VideoEventListener(player(), true, playing).onVideo(Video())
        assertEquals(false, playing.targetState)
    }
}
