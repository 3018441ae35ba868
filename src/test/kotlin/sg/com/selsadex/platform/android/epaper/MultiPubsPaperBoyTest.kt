/*
 * Mounts MultiPubsPaperBoy in the Compose content of a Robolectric activity, behind a mutable
 * flag. It then fires a page-crop event through the shared EventNotifier and checks that the event
 * reaches the composable's callback only while the composable is in composition. After each
 * composition change, settle must drain the main looper before an event is fired. The flag change
 * also needs Snapshot.sendApplyNotifications, so that removing the composable takes effect before
 * the second event.
 */
package sg.com.selsadex.platform.android.epaper

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.Snapshot
import app.callback.EventNotifier
import app.issue.IssueManager
import app.event.ArticleMetadata
import app.event.SectionHeaderEvent
import com.valtalia.enews.events.CCIEventActionEnum
import com.valtalia.enews.events.CCIEventContextEnum
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import paperboy.PaperBoyEvent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sg.com.selsadex.platform.android.epaper.data.Publication
import sg.com.selsadex.platform.android.epaper.events.EventType

/** The e-paper host (MultiPubsPaperBoy) hands the replica reader's events to its screen while it is shown, and stops when it leaves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MultiPubsPaperBoyTest {
    @Before fun uiDispatcher() = sg.com.selsadex.resetComposeUiDispatcher()

    /**
     * Five 50 ms idles advance the main looper by 250 ms in total, letting recomposition and
     * anything it posts run before the test goes on.
     */
    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /**
     * The assertion ties only the ShowPageCrop action of this SectionHeaderEvent to
     * EventType.PAGE_CROP_BUTTON_CLICKED.
     */
    private fun pageCropTapped() = EventNotifier.notifyPageEvent(
        SectionHeaderEvent(
            CCIEventContextEnum.values().first(), CCIEventActionEnum.CCIEventActionPagesShowPageCrop, "p1", -1f, emptyMap<String, Any>(), null,
            ArticleMetadata("TM", "tm", "", "", "2024-01-01", "k", "1", "1"), null,
        )
    )

    @Test
    fun theReadersEventsReachTheScreenOnlyWhileItIsShown() {
        val received = mutableListOf<PaperBoyEvent>()
        // Held in Compose state so that changing it later removes the composable on recomposition.
        var shown by mutableStateOf(true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            if (shown) {
                key(Publication.TAMIL_MURASU) {
                    // The callback appends each PaperBoyEvent to received, which is how the test
                    // observes delivery.
                    MultiPubsPaperBoy(Publication.TAMIL_MURASU, { "" }, "tm", MultiPubsPaperBoyState(), IssueManager(0), EventNotifier, { received += it }, {}, currentComposer, 0, 0)
                }
            }
        }
        settle()
        pageCropTapped()
        assertEquals(listOf(EventType.PAGE_CROP_BUTTON_CLICKED), received.map { it.eventType })

        shown = false
        // The write to shown happens outside composition, so the recomposer sees it only once
        // apply notifications are sent. settle then runs the recomposition.
        Snapshot.sendApplyNotifications()
        settle()
        pageCropTapped()
        // The count stays at 1 because the event fired after removal was not delivered.
        assertEquals(1, received.size)
    }
}
