/*
 * Tests the playlist view model over an in-memory podcast store and a podcast service whose
 * methods do nothing. One store holds a single queued podcast and is shared by the view model, its
 * actions and its playback manager. The first test loads listing types through updateList and
 * checks the playlists map in the event state. The second test registers that same view model with
 * Koin and renders the playlist body in a Robolectric activity. It then reads the shown text from
 * the Compose semantics tree under the window's decor view.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist

import android.content.Context
import sg.com.selsadex.resetComposeUiDispatcher
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.playback.PlaybackManager
import ec.PodcastAddListener
import java.time.Duration
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import podcast.actions.PodcastActions
import podcast.actions.PodcastClickListener
import podcast.actions.PodcastDataStore
import podcast.actions.PodcastMessageProvider
import sections.PlaylistSections
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlaybackManager
import sg.com.selsadex.platformdata.models.cards.PodcastData
import sg.com.selsadex.podcast.PodcastService
import sg.com.selsadex.podcast.data.model.PodcastType
import sg.com.selsadex.texttospeech.TextToSpeechService
import podcast.PodcastData as StoredPodcast

/** The playlist: the listings the screen shows come from the podcast lists in memory. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlaylistViewModelTest {
    /**
     * Every service call is a no-op, and only playerController is a real PlaybackManager, so the
     * tests observe nothing but the store and the view model's state.
     */
    private class IdlePodcastService(context: Context) : PodcastService {
        override val playerController = PlaybackManager(context)
        override fun pausePodcast() {}
        override fun loadPodcasts(data: List<StoredPodcast>) {}
        override fun addPodcast(data: StoredPodcast, podcastType: PodcastType, addListener: PodcastAddListener) {}
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    private val queued = PodcastData(podcastId = "p1", title = "Morning briefing", publicationTime = "2 hours ago", podcastType = PodcastType.QUEUED.value)
    /**
     * Only the queued list gets an entry, so loading any other listing type yields an empty list.
     */
    private val store = PodcastDataStore().apply { queuedPodcasts += queued }
    /**
     * One service instance backs both the actions and the playback manager, and both share the
     * same store as the view model.
     */
    private val viewModel = IdlePodcastService(context).let { service ->
        PlaylistViewModel(
            store,
            PodcastActions(store, service, PodcastClickListener {}, object : PodcastMessageProvider {}),
            PodcastPlaybackManager(store, service, TextToSpeechService(context, Locale.ENGLISH)),
        )
    }

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun theScreenSeesEachListingItLoadsAndOnlyTheQueueHoldsThePodcast() {
        // As BasePlaylistFragment wires it: each loaded listing asks for every listing to be checked again.
        viewModel.eventSink = { if (it is PlaylistEvents.CheckAll) viewModel.onCheckAll() }

        // After this first load the map has exactly one key, QUEUED, holding the single queued
        // podcast.
        viewModel.updateList(PodcastType.QUEUED)
        assertEquals(mapOf(PodcastType.QUEUED to listOf(queued)), viewModel.eventState.value.playlists)

        // Each later load adds its own key with an empty list and leaves the QUEUED entry in
        // place, giving three keys; map equality ignores insertion order.
        viewModel.updateList(PodcastType.DOWNLOADED)
        viewModel.updateList(PodcastType.RECENT_PLAY)
        assertEquals(
            mapOf(PodcastType.QUEUED to listOf(queued), PodcastType.DOWNLOADED to emptyList(), PodcastType.RECENT_PLAY to emptyList<Any>()),
            viewModel.eventState.value.playlists,
        )
    }

    @Test
    fun thePlaylistBodyShowsTheQueuedPodcastUnderItsListingAndNothingForTheEmptyOnes() {
        listOf(PodcastType.QUEUED, PodcastType.RECENT_PLAY, PodcastType.DOWNLOADED).forEach(viewModel::updateList)
        // The factory returns the instance already built and filled above, so the composable
        // resolves a view model whose playlists are loaded.
        startKoin { modules(module { viewModel { viewModel } }) }
        resetComposeUiDispatcher()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        activity.setContent { PlaylistSections().createBodyContent(Modifier) }
        // Five idle steps of 50 ms advance the paused main looper by 250 ms in all, letting
        // composition run before the tree is read.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

        // Depth-first search of the view hierarchy that returns the first view implementing
        // ViewRootForTest, or null if there is none.
        fun View.composeRoot(): ViewRootForTest? = this as? ViewRootForTest
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }
        // Pre-order collection: a node's own text comes before its children's, so the result
        // follows the on-screen tree order.
        fun SemanticsNode.texts(): List<String> =
            config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }
        val root = activity.window.decorView.composeRoot()!!
        // Only the queued listing adds text: its heading, then the podcast's title and publication
        // time. The empty recent and downloaded listings add none.
        assertEquals(listOf("Your queue", "Morning briefing", "2 hours ago"), root.semanticsOwner.unmergedRootSemanticsNode.texts())
    }
}
