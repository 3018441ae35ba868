/*
 * Drives PodcastStreamService only through onStartCommand with action intents. It reads the
 * outcome from the player that PodcastIntentHolder exposes: the playlist ids and the current media
 * player's state. The commands are load, play, pause, enqueue, dequeue and forward, each named by
 * an action string, with podcasts or a time carried in extras. The field initializer creates a
 * service for each test instance; the last test also destroys one service and starts another.
 */
package sg.com.selsadex.internal.podcastmodule.player

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import podcastintent.PodcastIntentHolder
import sg.com.selsadex.internal.podcastmodule.model.PodcastInfo

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PodcastStreamServiceTest {

    private val service = Robolectric.buildService(PodcastStreamService::class.java).create().get()

    /**
     * Sends a command the way the system would, with flags 0 and start id 1; the given block adds
     * extras to the intent.
     */
    private fun send(action: String, extras: Intent.() -> Unit = {}) =
        service.onStartCommand(Intent(action).apply(extras), 0, 1)

    /**
     * Each podcast uses its id as its title and builds its audio URL from it, so different ids
     * give distinct podcasts.
     */
    private fun podcast(id: String) = PodcastInfo(identifier = id, title = id, audioUrl = "https://example.com/$id.mp3")

    private fun ids() = PodcastIntentHolder.player!!.playlist.map { it.identifier }

    @Test
    fun loadsPlaysAndEditsThePlaylist() {
        send("sg.com.selsadex.podcastmodule.LOAD_PODCASTS") {
            putExtra("sg.com.selsadex.podcastmodule.PODCASTS", arrayOf(podcast("a"), podcast("b")))
        }
        send("sg.com.selsadex.podcastmodule.PLAY_PODCAST")
        // The player is kept across the later commands, so the checks confirm that enqueue,
        // dequeue and pause all act on the same player.
        val player = PodcastIntentHolder.player!!.currentPlayer
        assertTrue(player.playWhenReady)
        assertEquals(listOf("a", "b"), ids())

        send("sg.com.selsadex.podcastmodule.ENQUEUE") { putExtra("sg.com.selsadex.podcastmodule.PODCAST", podcast("c")) }
        assertEquals(listOf("a", "b", "c"), ids())
        // The player's item count must follow the playlist after an enqueue.
        assertEquals(3, player.mediaItemCount)

        // Dequeuing the podcast that plays moves on to the next one.
        send("sg.com.selsadex.podcastmodule.DEQUEUE") { putExtra("sg.com.selsadex.podcastmodule.PODCAST", podcast("a")) }
        assertEquals(listOf("b", "c"), ids())
        // Media ids match podcast identifiers, so b is current once a has been removed.
        assertEquals("b", player.currentMediaItem!!.mediaId)

        send("sg.com.selsadex.podcastmodule.PAUSE_PODCAST")
        assertTrue(!player.playWhenReady)
    }

    @Test
    fun forwardsAPodcastWhoseLengthIsNotKnownYet() {
        send("sg.com.selsadex.podcastmodule.LOAD_PODCASTS") {
            putExtra("sg.com.selsadex.podcastmodule.PODCASTS", arrayOf(podcast("a")))
        }
        // Forwarding 30 000 ms on a podcast whose duration is not yet known moves the position to
        // 30 000 rather than capping or ignoring the request.
        send("sg.com.selsadex.podcastmodule.FORWARD_PODCAST") { putExtra("sg.com.selsadex.podcastmodule.FORWARD_MILLIS", 30000L) }
        assertEquals(30000L, PodcastIntentHolder.player!!.currentPlayer.currentPosition)
    }

    @Test
    fun ignoresLoadsWithoutPodcastsAndUnknownDequeues() {
        send("sg.com.selsadex.podcastmodule.LOAD_PODCASTS") {
            putExtra("sg.com.selsadex.podcastmodule.PODCASTS", arrayOf(podcast("a")))
        }
        // An empty array must leave the loaded playlist unchanged, and so must dequeuing x, which
        // was never loaded.
        send("sg.com.selsadex.podcastmodule.LOAD_PODCASTS") {
            putExtra("sg.com.selsadex.podcastmodule.PODCASTS", arrayOf<PodcastInfo>())
        }
        send("sg.com.selsadex.podcastmodule.DEQUEUE") { putExtra("sg.com.selsadex.podcastmodule.PODCAST", podcast("x")) }
        assertEquals(listOf("a"), ids())
    }

    @Test
    fun aStoppedServiceLeavesTheAppRunningAndStartsAgain() {
        // Android stops the service (the app in the background, its activities kept); the next command starts it again.
        Robolectric.buildService(PodcastStreamService::class.java).create().destroy()
        // A fresh service created after another was destroyed must still load and play.
        val again = Robolectric.buildService(PodcastStreamService::class.java).create().get()
        again.onStartCommand(Intent("sg.com.selsadex.podcastmodule.LOAD_PODCASTS").putExtra("sg.com.selsadex.podcastmodule.PODCASTS", arrayOf(podcast("a"))), 0, 1)
        again.onStartCommand(Intent("sg.com.selsadex.podcastmodule.PLAY_PODCAST"), 0, 1)
        assertEquals(listOf("a"), ids())
        // Play after the restart still sets playWhenReady on the holder's player.
        assertTrue(PodcastIntentHolder.player!!.currentPlayer.playWhenReady)
    }
}
