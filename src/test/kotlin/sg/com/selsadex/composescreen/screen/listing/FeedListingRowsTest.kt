/*
 * Composes the feed listing and two single cards in bare activities and checks them through the
 * semantics tree. The first test builds three FeedListingData rows: a playlist container, a
 * default container and a portrait video container. It expects each container's test tag and the
 * video section's title text, and counts playlist taps through the last FeedListing argument. The
 * second test invokes every placed click action and checks that each of StandardCard's four tap
 * callbacks fired. It then compares the bounds of the StoriesCardContent headline and summary.
 */
package sg.com.selsadex.composescreen.screen.listing

import android.os.Bundle
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.content.ContentData
import app.content.SectionTitleData2
import app.content.UnknownContent
import app.models.tm.AutoplayState
import app.models.tm.FeedListingData
import java.lang.reflect.Proxy
import java.time.Duration
import listener.CardListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rewards.container.DefaultContainer
import rewards.container.MyPlaylistContainer
import rewards.container.PortraitVideoContainer
import sg.com.selsadex.composescreen.card.compose.StandardCard
import sg.com.selsadex.composescreen.card.compose.StoriesCardContent
import sg.com.selsadex.appbt.StartedApp.semanticsNodes
import sg.com.selsadex.appbt.StartedApp.texts
import sg.com.selsadex.resetComposeUiDispatcher

/**
 * A section feed's rows (FeedListingData) are drawn by their container kind — the podcast section's
 * playlist row (a tap opens the playlist), a section's stacked cards, the portrait videos' titled pager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FeedListingRowsTest {

    @Before fun uiDispatcher() = resetComposeUiDispatcher()

    @Test
    fun eachRowIsDrawnByItsContainerKind() {
        var playlistOpened = 0
        // The proxy answers every CardListener call with null, so any call the listing makes into
        // it has no effect.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CardListener::class.java)) { _, _, _ -> null } as CardListener
        // One row per container kind, in the order the listing receives them.
        val rows = listOf<Any>(
            FeedListingData("MyPlaylist", MyPlaylistContainer()),
            FeedListingData("latest", DefaultContainer(cards = listOf(UnknownContent(ContentData(title = "Latest"))))),
            FeedListingData("videos", PortraitVideoContainer(SectionTitleData2("Videos", extras = Bundle()), listOf(UnknownContent(ContentData(title = "Clip"))))),
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Only the last callback is counted; the playlist row's click has to reach it.
        activity.setContent { FeedListing(rows, AutoplayState(enabled = false), listener, Modifier, emptyList(), {}, { playlistOpened++ }) }
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        val view = activity.window.decorView
        val tags = view.semanticsNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }

        // On failure the message lists the tags that were found.
        assertTrue(tags.toString(), tags.containsAll(listOf("MY_PLAYLIST_CARD", "DEFAULT_CONTAINER", "HORIZONTAL_PAGER")))
        assertTrue("the videos' section title heads their pager", "Videos" in view.texts())
        // The playlist card's click action is invoked directly, and exactly one increment is
        // expected.
        view.semanticsNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "MY_PLAYLIST_CARD" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, playlistOpened)
    }

    @Test
    fun standardCardLaysOutEachTapAreaAndStoriesCardStacksItsText() {
        val tapped = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Column {
                // Each of the four trailing lambdas records its own label, so the later set
                // comparison shows which tap areas were reached.
                StandardCard(ContentData(title = "Rain"), Modifier, { tapped += "rank" }, { tapped += "position" }, { tapped += "icon" }, { tapped += "image" })
                StoriesCardContent(ContentData(title = "Sun", description = "Warm"), mutableStateOf(false))
            }
        }
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        val nodes = activity.window.decorView.semanticsNodes()
        // Only placed nodes are clicked. StoriesCardContent's actions may run as well, but only
        // the four StandardCard labels can be recorded, and comparing as a set ignores any label
        // recorded twice.
        nodes.filter { SemanticsActions.OnClick in it.config && it.layoutInfo.isPlaced }.forEach { it.config[SemanticsActions.OnClick].action!!.invoke() }
        assertEquals(setOf("rank", "position", "icon", "image"), tapped.toSet())

        // The headline is found by its TITLE_ tag and the summary by a text entry equal to the
        // description after a bullet and a space.
        val title = nodes.first { it.config.getOrNull(SemanticsProperties.TestTag) == "TITLE_Sun" }.boundsInRoot
        val summary = nodes.first { "• Warm" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }.boundsInRoot
        // A summary top at or below the headline's bottom means the two are stacked, not side by
        // side or overlapping.
        assertTrue("the summary $summary sits below the headline $title", summary.top >= title.bottom)
    }
}
