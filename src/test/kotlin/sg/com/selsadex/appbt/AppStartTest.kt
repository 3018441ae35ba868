package sg.com.selsadex.appbt

import sg.com.selsadex.appbt.StartedApp.runUntil
import sg.com.selsadex.appbt.StartedApp.shownFragment
import sg.com.selsadex.appbt.StartedApp.tap
import sg.com.selsadex.appbt.StartedApp.tapLink
import sg.com.selsadex.appbt.StartedApp.texts
import sg.com.selsadex.appbt.StartedApp.textView
import sg.com.selsadex.appbt.StartedApp.webPages
import sg.com.selsadex.appbt.views.category.CategoryActivity
import android.content.ContentProvider
import android.content.Intent
import sg.com.selsadex.resetComposeUiDispatcher
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.net.Uri
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.bookmarks.BookmarksLoader
import app.network3.PublicationApiUrls
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import sg.com.selsadex.appbt.views.bnavigation.MainActivity
import sg.com.selsadex.appbt.views.bnavigation.account.aboutapp.AboutAppActivity
import sg.com.selsadex.appbt.views.bnavigation.home.TmHomeFragment
import sg.com.selsadex.appbt.views.bookmarks.BookmarksFragment
import sg.com.selsadex.appbt.views.bnavigation.onboarding.ComposeOnBoardingFragment
import sg.com.selsadex.appbt.views.details.ArticleDetailsActivity
import sg.com.selsadex.appbt.views.details.fragments.ArticleDetailsFragment
import sg.com.selsadex.appbt.views.splash.SplashPreferences
import standin.StandInServer

/**
 * The app's start (README "Start"): Robolectric creates BTApplication from the manifest and launches
 * MainActivity with the stand-in server of stubs/standin on 127.0.0.1 behind the newsapi.baseUrl
 * setting. On a first run the splash leads to onboarding (target/start-onboarding.png); for a
 * returning reader it leads to the home feed read from the server (target/start-screen.png), and its
 * first story opens in the article screen with the body the server sends (target/article-screen.png). From the
 * home, a section picked in the category bar shows its own feed, and a story's card actions share it and
 * bookmark it (listed on the bookmarks screen, removed when bookmarked again).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StartedApp.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = StartedApp.stopServer(server)
    }

    /**
     * Android creates the manifest's content providers when the app's process starts (FirebaseInitProvider
     * starts Firebase there); Robolectric creates none unless asked, so each test does it as the host would.
     */
    @Before
    fun installContentProviders() = StartedApp.installContentProviders()

    /** Each test's application starts Koin again. */
    @After
    fun tearDown() {
        stopKoin()
    }

    /** Compose lays out what recomposed when the view draws; Robolectric draws nothing, so it is asked as Compose's tests do. */
    private fun View.semanticsNodes(merging: Boolean = true): List<SemanticsNode> = when (this) {
        is RootForTest -> { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(mergingEnabled = merging) }
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).semanticsNodes(merging) }
        else -> emptyList()
    }

    private fun saveScreen(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/$name").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun firstRunLeadsFromTheSplashToOnboarding() {
        assertTrue(RuntimeEnvironment.getApplication() is BTApplication)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val onboarding = runUntil { activity.shownFragment() is ComposeOnBoardingFragment }

        saveScreen(activity.window.decorView, "start-onboarding.png")
        assertTrue("a first run goes from the splash to onboarding and the terms", onboarding)
        assertTrue(activity.window.decorView.tap(activity.getString(R.string.gradient_dialog_button)))
        assertTrue("accepting the terms leads to the home", runUntil { activity.shownFragment() is TmHomeFragment })
    }

    /** A returning reader (the terms were accepted on an earlier run): the splash leads to the home feed. */
    private fun startAtHome(headline: String): MainActivity {
        GlobalContext.get().get<SplashPreferences>().sharedPreferences.edit().putBoolean("is_tnc_accepted", true).commit()
        // A device has an ANDROID_ID (the article request sends it); Robolectric's is unset until given.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = runUntil { activity.shownFragment() is TmHomeFragment && activity.window.decorView.texts().contains(headline) }
        saveScreen(activity.window.decorView, "start-screen.png")
        assertTrue("the home feed shows the server's stories", home)
        return activity
    }

    /** The home's story [headline] tapped: the article screen it opens, once it shows the server's [body]. */
    private fun openStory(activity: FragmentActivity, headline: String, body: String = "5.30am"): ArticleDetailsActivity {
        assertTrue(activity.window.decorView.tap(headline))

        val intent = shadowOf(activity).nextStartedActivity
        assertNotNull(intent)
        val details = Robolectric.buildActivity(ArticleDetailsActivity::class.java, intent).setup().get()
        // The article's body comes from the server (its first paragraph is not in the feed).
        assertTrue(runUntil { (details.window.decorView.texts() + details.window.decorView.webPages()).any { it.contains(body) } })
        return details
    }

    /** The article screen's page of the article [id]. */
    private fun ArticleDetailsActivity.page(id: String): View =
        supportFragmentManager.fragments.filterIsInstance<ArticleDetailsFragment>().first { it.articleInfo?.id == id }.requireView()

    /**
     * A free story shows its body and no paywall; a paid one, sent in part to a reader who is not signed in,
     * its preview under the paywall. A link in a story's page to the app's domain that the article API does not know
     * opens on the article screen at the link's own address.
     */
    @Test
    fun returningReaderSeesTheHomeFeed() {
        val headline = "New MRT line opens to commuters"
        val home = startAtHome(headline)
        val details = openStory(home, headline)
        saveScreen(details.window.decorView, "article-screen.png")
        val tooltip = { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView?.findViewById<TextView>(R.id.message)?.text?.toString() }
        assertTrue("the first story shows the swipe tooltip", runUntil { tooltip() == details.getString(R.string.text_details_tooltip_scroll) })
        val page = details.page("tm-1001")
        assertFalse("a free story shows no paywall", page.findViewById<View>(R.id.adButton)!!.isShown)
        val web = page.findViewById<WebView>(R.id.article_details_web_view)!!
        shadowOf(web).webViewClient.onPageStarted(web, "https://www.newsapp.example/", null)
        assertFalse("a page that starts loading shows no error", page.findViewById<View>(R.id.error_container)!!.isShown)

        val paidPage = openStory(home, "Budget 2026: what households get", "vouchers in two rounds").page("tm-1002")
        assertTrue("a paid story shows the paywall", runUntil { paidPage.findViewById<View>(R.id.adButton)!!.isShown })

        val link = "https://www.newsapp.example/singapore/a-story-the-app-has-not-got"
        page.findViewById<WebView>(R.id.article_details_web_view)!!.tapLink(link)
        val linked = Robolectric.buildActivity(ArticleDetailsActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        assertTrue("the link's own address is loaded", runUntil { linked.window.decorView.webPages().any { it.startsWith("$link?") } })
    }

    /** A returning reader with the server out of reach: the home still opens, and the app keeps running. */
    @Test
    fun theHomeOpensWithTheServerOutOfReach() {
        System.setProperty(PublicationApiUrls.BASE_URL_PROPERTY, "http://127.0.0.1:9/v2/")
        try {
            GlobalContext.get().get<SplashPreferences>().sharedPreferences.edit().putBoolean("is_tnc_accepted", true).commit()
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            assertTrue(runUntil { activity.shownFragment() is TmHomeFragment })
            assertFalse("the home stays while its requests fail", runUntil { activity.shownFragment() !is TmHomeFragment })
        } finally {
            System.setProperty(PublicationApiUrls.BASE_URL_PROPERTY, server.baseUrl)
        }
    }

    /**
     * The article screen's actions: its share button hands the story's headline to the share sheet, its
     * bookmark button saves the story and then shows it saved; a link to another site in its page leaves for the
     * browser, one to the about-us page opens the About screen.
     */
    @Test
    fun theOpenedStoryIsSharedAndBookmarkedFromItsScreen() {
        val headline = "New MRT line opens to commuters"
        val details = openStory(startAtHome(headline), headline)
        val page = details.page("tm-1001")

        page.findViewById<View>(R.id.share_button)!!.performClick()
        val chooser = shadowOf(details).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        assertEquals(headline, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_SUBJECT))

        val bookmark = page.findViewById<View>(R.id.stbt_bookmark_icon)!!
        bookmark.performClick()
        val bookmarks = GlobalContext.get().get<BookmarksLoader>()
        assertTrue("the bookmark is saved", runUntil { bookmarks.getBookmark("tm-1001").subscribeOn(Schedulers.io()).blockingGet().isNotEmpty() })
        assertTrue("the button shows it saved", runUntil { bookmark.isSelected })

        val body = page.findViewById<WebView>(R.id.article_details_web_view)!!
        body.tapLink("https://www.othersite.org/news/story")
        val browser = shadowOf(details).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("www.othersite.org", browser.data!!.host)
        body.tapLink("https://www.newsapp.example/about-us")
        assertEquals(AboutAppActivity::class.java.name, shadowOf(details).nextStartedActivity.component!!.className)
    }

    /** A link to the app's own site opens the app (its manifest filter) and, after the splash, its story. */
    @Test
    fun anAppLinkStartsTheAppAtItsStory() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.newsapp.example/singapore/tm-1001"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val application = RuntimeEnvironment.getApplication()
        val handlers = application.packageManager.queryIntentActivities(Intent(link).setPackage(application.packageName), 0)
        assertEquals(listOf(MainActivity::class.java.name), handlers.map { it.activityInfo.name })
        GlobalContext.get().get<SplashPreferences>().sharedPreferences.edit().putBoolean("is_tnc_accepted", true).commit()
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")

        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()

        var story: Intent? = null
        assertTrue("the story opens", runUntil {
            shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == ArticleDetailsActivity::class.java.name }?.also { story = it } != null
        })
        val details = Robolectric.buildActivity(ArticleDetailsActivity::class.java, story).setup().get()
        // The story's body (not in the link) comes from the server.
        assertTrue(runUntil { (details.window.decorView.texts() + details.window.decorView.webPages()).any { it.contains("5.30am") } })
    }

    /**
     * A section picked in the home's category bar comes in front with its own feed, which goes on with its next
     * page at its end; a story's keyword opens the keyword's feed on the category screen.
     */
    @Test
    fun aSectionPickedOnTheHomeShowsItsFeed() {
        val activity = startAtHome("New MRT line opens to commuters")

        assertTrue(activity.window.decorView.tap("World"))

        val world = runUntil {
            val texts = activity.window.decorView.texts()
            "Monsoon rains lift reservoir levels in Chennai" in texts && "New MRT line opens to commuters" !in texts
        }
        saveScreen(activity.window.decorView, "section-screen.png")
        assertTrue("the World section's stories replace the home's", world)
        // The bar shows the picked section's tab selected, and only that one.
        val selectedTabs = activity.window.decorView.semanticsNodes().filter { it.config.getOrElse(SemanticsProperties.Selected) { false } }
        assertEquals(listOf("TAB_World"), selectedTabs.map { it.config.getOrElse(SemanticsProperties.TestTag) { "" } })

        // Singapore's list, scrolled to its end, goes on with its second page.
        val view = activity.window.decorView
        assertTrue(view.tap("Singapore"))
        assertTrue(runUntil { "Budget 2026: what households get" in view.texts() })
        assertTrue("the second page follows", runUntil {
            view.semanticsNodes().filter { SemanticsActions.ScrollBy in it.config }.forEach { it.config[SemanticsActions.ScrollBy].action!!(0f, 5000f) }
            "Tamil Language Festival returns in April" in view.texts()
        })

        // Back up the list, a story's keyword opens the keyword's feed.
        assertTrue(runUntil {
            view.semanticsNodes().filter { SemanticsActions.ScrollBy in it.config }.forEach { it.config[SemanticsActions.ScrollBy].action!!(0f, -5000f) }
            "New MRT line opens to commuters" in view.texts()
        })
        val page = openStory(activity, "New MRT line opens to commuters").page("tm-1001")
        page.textView("MRT")!!.performClick()
        val category = Robolectric.buildActivity(CategoryActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue("the keyword's stories are listed", runUntil { "New MRT line opens to commuters" in category.window.decorView.texts() })
    }

    /**
     * The tap areas of the feed's first standard card, in the card's order: rank (the card's bookmark toggle),
     * position (its share), corner image and corner icon (its podcast).
     */
    private fun View.firstCardActions(): List<() -> Unit> =
        semanticsNodes(merging = false).first { it.config.getOrElse(SemanticsProperties.TestTag) { "" } == "STANDARD_CARD" }
            .children.filter { it.config.contains(SemanticsActions.OnClick) }
            .map { node -> { node.config[SemanticsActions.OnClick].action!!.invoke(); shadowOf(Looper.getMainLooper()).idle() } }

    /** A story of the feed shared through the system's share sheet, with its address and headline. */
    @Test
    fun aStorySharedFromTheFeedGoesToTheShareSheet() {
        val headline = "New MRT line opens to commuters"
        val activity = startAtHome(headline)

        activity.window.decorView.firstCardActions()[1]()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(headline, send.getStringExtra(Intent.EXTRA_SUBJECT))
        // The story's address, on the app's own link domain.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("https://www.newsapp.example/singapore/tm-1001"))
    }

    /**
     * A story bookmarked on the feed is saved and the bookmarks screen leaves its empty state; its bookmark
     * removed there, the open screen follows and says there are none.
     */
    @Test
    fun aStoryBookmarkedOnTheFeedIsSavedUntilRemoved() {
        val headline = "New MRT line opens to commuters"
        val activity = startAtHome(headline)
        val view = activity.window.decorView
        val bookmarks = GlobalContext.get().get<BookmarksLoader>()
        fun saved() = bookmarks.getBookmark("tm-1001").subscribeOn(Schedulers.io()).blockingGet().isNotEmpty()
        val none = activity.getString(R.string.no_bookmarks_primary)
        // The app bar's first button opens the bookmarks.
        fun openBookmarks() = view.semanticsNodes().first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()

        view.firstCardActions()[0]()
        assertTrue("the bookmark is saved", runUntil { saved() })
        openBookmarks()
        assertTrue("the bookmarks screen lists the story by its headline",
            runUntil { activity.shownFragment() is BookmarksFragment && headline in view.texts() && none !in view.texts() })
        saveScreen(view, "bookmarks-screen.png")

        view.firstCardActions()[0]()
        assertTrue("the bookmark is removed", runUntil { !saved() })
        assertTrue("the open screen follows", runUntil { activity.shownFragment() is BookmarksFragment && none in view.texts() })
    }
}
