package sg.com.selsadex.appbt.views.gallery

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.platformdata.models.network.ArticleImage

/** Job 9: an article's images open in the gallery, one page each, at the tapped image. */
@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {
    @Before
    fun start() = StartedApp.installContentProviders()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun articleImagesOpenInTheGalleryAtTheTappedImage() {
        val images = listOf("a", "b", "c").map { ArticleImage(caption = "Photo $it", url = "http://127.0.0.1/files/$it.png") }
        val intent = StartedApp.startedIntent { GlobalContext.get().get<NavigationCallbacks>().openGallery(it, images, "https://example.com/story", 1) }

        val activity = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        val pager = activity.viewImpl.binding!!.viewPager as ViewPager
        StartedApp.runUntil { pager.currentItem == 1 }

        assertEquals(3, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        assertEquals("2", (activity.viewImpl.binding!!.positionText as TextView).text.toString())
    }
}
