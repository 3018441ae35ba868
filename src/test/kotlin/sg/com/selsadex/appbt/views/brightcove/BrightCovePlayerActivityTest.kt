package sg.com.selsadex.appbt.views.brightcove

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks

/**
 * A Brightcove video opened from a card goes to the player, which asks the catalog for it once the
 * device is online; the catalog's answer that the video is not available leaves the player empty (the offline
 * message is not shown while online).
 */
@RunWith(RobolectricTestRunner::class)
class BrightCovePlayerActivityTest {
    @Before
    fun start() = StartedApp.installContentProviders()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aVideoTheCatalogDoesNotHoldLeavesThePlayerEmpty() {
        val intent = StartedApp.startedIntent { GlobalContext.get().get<NavigationCallbacks>().openBrightCovePlayer(it, "vs-1") }
        assertEquals("vs-1", intent.getStringExtra("videoId"))
        val player = Robolectric.buildActivity(BrightCovePlayerActivity::class.java, intent).setup().get()

        val connectivity = player.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue("the catalog's error reached the player", player.viewModel.videoState.value is BrightCoveDefaultComponent)
        assertTrue("no video is queued", player.playbackState.binding!!.videoView.list.isEmpty())
        assertNull(ShadowToast.getLatestToast())
    }
}
