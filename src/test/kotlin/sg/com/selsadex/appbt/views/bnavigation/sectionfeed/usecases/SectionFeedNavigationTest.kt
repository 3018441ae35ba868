/*
 * Drives SectionFeedNavigation against a NavController subclass that records the last navigate
 * call without moving anywhere, then reads back the destination id and the bundle's two keys: an
 * int feed type and a parcelable SectionItem built from the Section.
 */
package sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases

import android.os.Bundle
import androidx.navigation.NavController
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.FeedType
import sg.com.selsadex.composescreen.model.SectionItem
import sg.com.selsadex.platformdata.models.network.Section
import sg.com.selsadex.platformdata.models.network.SectionType

/** A tag link opens the tag's feed on the section feed screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SectionFeedNavigationTest {

    /**
     * Only navigate(resId, args) is overridden, so no navigation graph is ever resolved; each call
     * overwrites both fields, leaving only the last navigation visible.
     */
    private class RecordingNavController : NavController(RuntimeEnvironment.getApplication()) {
        var destination: Int? = null
        var args: Bundle? = null
        override fun navigate(resId: Int, args: Bundle?) {
            destination = resId
            this.args = args
        }
    }

    @Test
    fun aTagOpensTheSectionFeedAsATagFeed() {
        val nav = RecordingNavController()
        // The type given here is "section", which differs from the TAGNAME type asserted below, so
        // that check passes only if the navigation sets the type itself.
        val tag = Section(code = "t1", name = "Budget 2024", feed = "/tags/budget-2024", type = "section")

        SectionFeedNavigation().navigateToSectionFeed(nav, tag, FeedType.TAG_NAME)

        assertEquals(R.id.sectionFeedFragment, nav.destination)
        // The !! fails the test if navigate was never called, since args starts as null.
        val args = nav.args!!
        assertEquals(FeedType.TAG_NAME.value, args.getInt("views.sectionfeed.key_type"))
        @Suppress("DEPRECATION")
        val item = args.getParcelable<SectionItem>("KEY_SECTIONFEED")!!
        assertEquals("Budget 2024", item.name)
        assertEquals("/tags/budget-2024", item.feed)
        // Whatever the section's own type, the feed screen lists it as a tag.
        assertEquals(SectionType.TAGNAME.type, item.type)
    }
}
