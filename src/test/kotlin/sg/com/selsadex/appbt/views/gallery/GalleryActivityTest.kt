/*
 * Follows a reader from the home screen to an article and then to its gallery, building each next
 * activity from the intent the previous one started, because Robolectric records started
 * activities instead of launching them. The server and content providers are set up for each test
 * and torn down after it. The story is opened by invoking the click action on the semantics node
 * whose text is the headline, and the image is tapped in the article fragment's media list.
 */
package sg.com.selsadex.appbt.views.gallery

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.StartedApp.semanticsNodes
import sg.com.selsadex.appbt.StartedApp.texts
import sg.com.selsadex.appbt.views.details.ArticleDetailsActivity
import sg.com.selsadex.appbt.views.details.fragments.ArticleDetailsFragment
import standin.StandInServer

/** A gallery story's image, tapped on its article screen, opens the gallery of its images at that image. */
@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StartedApp.startServer()
        StartedApp.installContentProviders()
    }

    @After
    fun tearDown() {
        stopKoin()
        StartedApp.stopServer(server)
    }

    @Test
    fun aGalleryStorysImageOpensInTheGalleryAtThatImage() {
        val headline = "Tamil Language Festival returns in April"
        // An ANDROID_ID is set before launch because the article request sends it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val home = StartedApp.launchMain().get()
        // This wait is not asserted; if the headline never appears, the first() below throws
        // NoSuchElementException.
        StartedApp.runUntil { headline in home.window.decorView.texts() }
        home.window.decorView.semanticsNodes().first { node ->
            node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == headline } && node.config.contains(SemanticsActions.OnClick)
        }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val details = Robolectric.buildActivity(ArticleDetailsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // images() is looked up again on each call, since the fragment and its list may not exist
        // yet while the article loads; it picks the fragment whose article id is tm-1003.
        fun images() = details.supportFragmentManager.fragments.filterIsInstance<ArticleDetailsFragment>()
            .firstOrNull { it.articleInfo?.id == "tm-1003" }?.view?.findViewById<RecyclerView>(R.id.article_media_recycler_view)
        StartedApp.runUntil { images()?.findViewHolderForAdapterPosition(0) != null }

        images()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imageView)!!.performClick()

        val activity = Robolectric.buildActivity(GalleryActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        val pager = activity.viewImpl.binding!!.viewPager as ViewPager
        // A single image, shown at index 0 with a position text of 1, so the displayed position is
        // one-based.
        assertEquals(1, pager.adapter!!.count)
        assertEquals(0, pager.currentItem)
        assertEquals("1", (activity.viewImpl.binding!!.positionText as TextView).text.toString())
    }
}
