/*
 * Composes EpaperMultiPubsScreen in a bare activity through show(). That helper takes an error
 * text, a status code and a download state, lets the main looper run, and returns the activity
 * together with every text on screen. The first test checks those texts for the error title and
 * message resources. The second passes a state in which the publication's current edition is
 * downloaded, and records what the screen hands to its state callback.
 */
package sg.com.selsadex.composescreen.screen.epaper

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.StartedApp.texts
import sg.com.selsadex.platform.android.epaper.MultiPubsPaperBoyState
import sg.com.selsadex.platform.android.epaper.PaperBoyDownloadState
import sg.com.selsadex.platform.android.epaper.data.Publication
import sg.com.selsadex.platform.android.epaper.viewmodels.EPaperMultiPubsUIState

/**
 * The e-paper tab's screen (EpaperMultiPubsScreen): which error it names (no connection, another
 * error, or none for a refusal, which the cover answers), and the edition's download state it hands on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EpaperMultiPubsScreenTest {
    @Before fun uiDispatcher() = sg.com.selsadex.resetComposeUiDispatcher()

    private val publication = Publication.TAMIL_MURASU

    /**
     * The state goes both into the UI state's flow and in as its own argument; onboarding is
     * hidden, the error text becomes the UI state's error, and every other callback is a no-op.
     */
    private fun show(error: String?, status: Int?, state: MultiPubsPaperBoyState = MultiPubsPaperBoyState(), onState: (Any?) -> Unit = {}): Pair<ComponentActivity, List<String>> {
        val uiState = EPaperMultiPubsUIState(MutableStateFlow(state), showOnboardingScreen = false, errorState = error)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            EpaperMultiPubsScreen(uiState, state, publication, "", null, status, onState, {}, {}, {}, {}, {}, {}, {}, {}, { _, _ -> }, { _, _ -> }, { _, _, _ -> }, currentComposer, 0, 0)
        }
        // Five 50 ms idles of the main looper let composition and any short delays settle before
        // the texts are read.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        return activity to activity.window.decorView.texts()
    }

    @Test
    fun anErrorIsNamedByItsKindAndARefusalIsLeftToTheCover() {
        // Each call builds a new activity; only the first is kept, for looking up the string
        // resources.
        val (activity, offline) = show("No internet connection", null)
        assertTrue(offline.containsAll(listOf(activity.getString(R.string.error_title_no_internet), activity.getString(R.string.error_message_no_internet))))
        val (_, other) = show("Server error", null)
        assertTrue(other.containsAll(listOf(activity.getString(R.string.error_title), activity.getString(R.string.error_message_generic))))
        // With status 401, neither the generic title nor the generic message may appear, whatever
        // the error text says.
        val (_, refused) = show("No access to epaper", 401)
        assertTrue(refused.none { it == activity.getString(R.string.error_title) || it == activity.getString(R.string.error_message_generic) })
    }

    @Test
    fun theCurrentEditionsDownloadStateIsHandedOn() {
        val downloaded = PaperBoyDownloadState.Downloaded("7")
        val state = MultiPubsPaperBoyState().apply {
            // The publication's current edition is 7, and the selected map gives edition 7 a
            // Downloaded state, so exactly that state is expected once at the callback.
            pubList[publication] = 7
            selectedPubs[publication] = mapOf(7 to downloaded)
        }
        val received = mutableListOf<Any?>()
        show(null, null, state) { received += it }
        assertEquals(listOf<Any?>(downloaded), received)
    }
}
