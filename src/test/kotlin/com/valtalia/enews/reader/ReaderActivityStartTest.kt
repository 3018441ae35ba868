package com.valtalia.enews.reader

import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.StartedApp.runUntil
import sg.com.selsadex.appbt.StartedApp.semanticsNodes
import sg.com.selsadex.appbt.StartedApp.sharedCrop
import sg.com.selsadex.appbt.StartedApp.texts
import sg.com.selsadex.appbt.StartedApp.shownFragment
import android.content.ContentProvider
import android.graphics.Bitmap
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.appcompat.widget.Toolbar
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import app.thumbnail.PageThumbnailView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valtalia.bookmark.BookmarkDatabase
import com.valtalia.bookmark.view.BookmarkAdapter
import com.valtalia.bookmark.view.BookmarkFragment
import com.valtalia.enews.R
import com.valtalia.enews.activities.articleview.ArticlePageFragment_
import com.valtalia.enews.activities.articleview.ArticleViewActivity_
import com.valtalia.enews.activities.narticleview.NewArticlePageActivity_
import com.valtalia.enews.reader.issue_overview.IssueOverviewFragment_
import androidx.navigation.fragment.NavHostFragment
import app.article3.ArticleListView
import app.issue.IssueManager
import com.valtalia.enews.model.IssueDownloadState
import app.storage.FileStorage
import com.uber.rxdogtag.ReaderUtils
import java.io.File
import java.nio.IntBuffer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import sg.com.selsadex.platform.android.epaper.CustomReaderActivity
import sg.com.selsadex.platform.android.epaper.share.ErrorResult
import sg.com.selsadex.platform.android.epaper.share.ShareDefaults
import sg.com.selsadex.platform.android.epaper.share.SuccessResult
import sg.com.selsadex.platform.android.epaper.ui.DialogActivity
import sg.com.selsadex.appbt.views.bnavigation.home.TmHomeFragment
import sg.com.selsadex.appbt.views.feed.FeedNavigator
import sg.com.selsadex.resetComposeUiDispatcher
import standin.StandInServer

/**
 * In the started app (BTApplication from the manifest, as AppStartTest starts it): a downloaded replica
 * issue (its object file, state and page resources in the issues folder, as the issue download leaves them)
 * opens in the reader that the e-paper opens (CustomReaderActivity) on its pages: a page turn selects the page's section
 * tab, the bookmark of the page shown (under its story) shows on the Bookmarks tab, the overview lists the pages under
 * their sections, and a page's article link opens the article view, whose menu bookmarks, shares, reads aloud (the
 * downloaded text), sizes the font of and prints the article. A print issue opens with its pages' thumbnails.
 * The edition that a signed-in reader's cover tap on the e-paper tab downloads from the stand-in server opens in the reader
 * that the app starts, whose Articles tab lists its articles by title and subhead; a tapped one opens in the article view,
 * whose Share opens the share dialog, which downloads the article's crop and hands it to the chooser as a JPEG.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderActivityStartTest {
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

    @Before
    fun installContentProviders() = StartedApp.installContentProviders()

    @After
    fun tearDown() {
        System.clearProperty("robolectric.createActivityContexts")
        stopKoin()
        // The bookmarks database is one instance for the process: later tests build their own.
        BookmarkDatabase.instance?.close()
        BookmarkDatabase.instance = null
    }

    /** Page n, in section S[section] (its own unless given), with its article a[n]. */
    private fun page(n: Int, section: Int = n) = """{"id": "p$n", "kind": "Page", "portraitPage": "p$n.xhtml", "landscapePage": "s$n.xhtml", "resources": {"p$n.xhtml": "60", "p$n.jpg": "60"},
        "content": [{"kind": "Layer", "type": "Background", "format": "image/jpeg", "reqWidth": "1067", "reference": "p$n.jpg"},
                    {"kind": "Thumbnail", "type": "Thumbnail", "reference": "p$n.jpg"}],
        "attributes": {"ObjectWidth": 2000, "ObjectHeight": 3000, "LayoutDeskCont": "S$section", "SectionName": "S$section", "Name": "A$n", "Page": "$n"},
        "children": [{"id": "a$n", "kind": "Article", "content": [{"kind": "Text", "reference": "a$n.html"}], "children": [],
                      "attributes": {"Headline": "Story $n", "LayoutDeskColor": "#336699", "Name": "a$n", "Contour": "0,0", "OnlineURL": "https://tm.example/story-$n"}}]}"""

    /**
     * A four-page issue (digital, or print; its second and third pages in one section) as a finished download leaves it in the
     * issues folder, downloaded from the stand-in's [edition] if one is given.
     */
    private fun storeIssue(id: String, digital: Boolean = true, edition: Int? = null) {
        // The app sets up the e-paper (its storage included) once the remote flags' fetch completes on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        val dir = FileStorage.getInstance().getFile(id)
        File(dir, "OPS").mkdirs()
        File(dir, "OPS/cciobjects.json").writeText("""{"id": "$id", "resources": {}, "children": [${page(1)}, ${page(2)}, ${page(3, 2)}, ${page(4)}],
            "attributes": {"ProductNameCont": "tm", "ZoneCont": "SG", "EditionCont": "Main", "PubDateDate": "2026-12-14",
                           "PubDateCont": "14 Dec 2026", "IsDigital": "${if (digital) 1 else 0}"}}""")
        (1..4).forEach {
            File(dir, "OPS/p$it.jpg").writeBytes(ByteArray(60))
            File(dir, "OPS/a$it.html").writeText("<p>Story $it</p>")
            File(dir, "OPS/p$it.xhtml").writeText("<html xmlns=\"http://www.w3.org/1999/xhtml\"><body><img src=\"p$it.jpg\"/></body></html>")
        }
        File(dir, "state.json").writeText("""{"issue_identifier": "$id", "total_bytes": 240, "download_state": "downloaded"${
            edition?.let { ", \"original_url\": \"$editions$it/OPS/cciobjects.json\"" } ?: ""}}""")
        IssueManager.getInstance().reloadIssues()
    }

    /** The stand-in's replica editions, each in its folder by id. */
    private val editions get() = "${server.baseUrl.removeSuffix("v2/")}ccidist-ws/newsapp/tm/issues/"

    /** The share dialog that [shared] starts, once its download of the shared article's crop has ended. */
    private fun shareDialog(shared: Intent): DialogActivity {
        assertEquals("com.DialogActivity.tm", shared.action)
        val dialog = Robolectric.buildActivity(DialogActivity::class.java, shared).setup().get()
        assertTrue("the crop's download ends", runUntil { dialog.viewModel.shareResult !is ShareDefaults })
        return dialog
    }

    private fun open(id: String): CustomReaderActivity {
        // The page view sizes its page by the activity's display, which Robolectric gives only to activity contexts.
        System.setProperty("robolectric.createActivityContexts", "true")
        val intent = Intent(RuntimeEnvironment.getApplication(), CustomReaderActivity::class.java)
            .putExtra("issueId", id).putExtra("parentActivity", "test")
        return Robolectric.buildActivity(CustomReaderActivity::class.java, intent).setup().get()
    }

    @Test
    fun aDownloadedIssueOpensOnItsPages() {
        // A print issue opens with its pages' thumbnails (spreads of two).
        storeIssue("tm-20261213", digital = false)
        val print = open("tm-20261213")
        assertTrue("the print issue's thumbnails", runUntil { print.window.decorView.allViews.filterIsInstance<PageThumbnailView>().any() })
        // Opened on its articles, as the feed opens a print issue, it starts on its article list.
        val onArticles = Robolectric.buildActivity(CustomReaderActivity::class.java, Intent(print.intent).putExtra("readerViewMode", "ARTICLE")).setup().get()
        assertTrue("the article list", runUntil { onArticles.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().childFragmentManager.primaryNavigationFragment is ArticlesFragment })

        // From the stand-in's edition of 14 December, which places no articles: the server has no crops of them.
        storeIssue("tm-20261214", edition = 500)
        val reader = open("tm-20261214")
        val host = reader.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val shown = { host.childFragmentManager.primaryNavigationFragment }
        val pages = { shown() as? PagesFragment_ }
        assertTrue("the reader opens on the page view", runUntil { pages()?.view != null })
        assertEquals(4, reader.issue.pages.size)
        assertEquals(4, pages()!!.pagerAdapter!!.count)

        // Turning the page selects its section's tab; the bookmark (its menu item) of the page shown, the section's second, is kept.
        pages()!!.pager.currentItem = 1
        assertTrue("the page's section", runUntil { pages()!!.pageViewSectionTab.selectedTabPosition == 1 })
        pages()!!.pager.currentItem = 2
        reader.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.page_view_bookmark, 0)
        // Turning back into that section from the next selects its tab and stays on the page turned to.
        pages()!!.pager.currentItem = 3
        pages()!!.pager.currentItem = 2
        assertTrue("back on the section's second page", runUntil { pages()!!.pageViewSectionTab.selectedTabPosition == 1 })
        assertEquals(2, pages()!!.pager.currentItem)

        // The bookmarks tab lists the page; the overview shows the pages under their sections.
        val tabs = reader.findViewById<BottomNavigationView>(R.id.nav_view)!!
        tabs.selectedItemId = R.id.navigation_bookmarks
        val listed = { ((shown() as? BookmarkFragment)?.view?.allViews?.filterIsInstance<RecyclerView>()?.single()?.adapter as? BookmarkAdapter)?.items?.filter { !it.isSection && !it.isHeader }?.mapNotNull { it.bookmarkData } }
        assertTrue("the bookmark is listed", runUntil { listed()?.any() == true })
        assertEquals("the page shown, under its story", listOf("p3" to "Story 3"), listed()!!.map { it.refId to it.title })
        tabs.selectedItemId = R.id.navigation_overview
        val overview = { (shown() as? IssueOverviewFragment_)?.view?.allViews?.filterIsInstance<RecyclerView>()?.single()?.adapter }
        assertTrue("the overview lists the pages", runUntil { overview()?.itemCount == 7 })

        // A page's link to its article (a tap on the article) opens the article view.
        tabs.selectedItemId = R.id.navigation_page
        val page = { reader.window.decorView.allViews.filterIsInstance<WebView>().firstOrNull() }
        assertTrue("the page shows", runUntil { page() != null })
        shadowOf(page()!!).webViewClient.shouldOverrideUrlLoading(page()!!, "file:///p2.xhtml?articleId=a2")
        val started = shadowOf(reader).nextStartedActivity!!
        assertEquals(NewArticlePageActivity_::class.java.name, started.component?.className)
        assertEquals("a2", reader.issue.currentArticle.id)
        // The page's mail share link (a subject and the title to fill it, no body) opens the mail app on the filled subject.
        shadowOf(page()!!).webViewClient.shouldOverrideUrlLoading(page()!!, "cci-callback://sharecontent.cci?target=email&subject=Read%20%7Btitle%7D&title=Story%202")
        assertEquals("Read Story 2", shadowOf(reader).nextStartedActivity!!.getStringExtra(Intent.EXTRA_SUBJECT))
        // The article view shows the article (at its address).
        val article = Robolectric.buildActivity(NewArticlePageActivity_::class.java, started).setup().get()
        assertTrue("the article view shows the article", runUntil { article.window.decorView.allViews.filterIsInstance<WebView>().any { shadowOf(it).lastLoadedUrl == "https://tm.example/story-2" } })
        // Its menu (the top bar's page panel is hidden here): Bookmark keeps the article (snackbar, icon, the reader's
        // Bookmarks tab), a second tap lets it go.
        val menu = article.findViewById<Toolbar>(R.id.toolbar)!!.menu
        val shows = { text: String -> runUntil { article.window.decorView.allViews.any { (it as? TextView)?.text == text } } }
        menu.performIdentifierAction(R.id.menu_article_print, 0)
        assertTrue("bookmark added", shows("Bookmark added"))
        assertEquals(R.drawable.ic_remove_from_bookmarks, shadowOf(menu.findItem(R.id.menu_article_print).icon).createdFromResId)
        tabs.selectedItemId = R.id.navigation_bookmarks
        assertTrue("the article is listed", runUntil { listed()?.map { it.refId } == listOf("p3", "a2") })
        menu.performIdentifierAction(R.id.menu_article_print, 0)
        // Its snackbar waits for the first to leave; a garbage collection meanwhile does not lose it.
        System.gc()
        assertTrue("and no longer", runUntil { listed()?.map { it.refId } == listOf("p3") })
        // The snackbar's Undo keeps it again.
        assertTrue("bookmark removed", shows("Undo"))
        article.window.decorView.allViews.first { (it as? TextView)?.text == "Undo" }.performClick()
        assertTrue("kept again", runUntil { listed()?.map { it.refId } == listOf("p3", "a2") })
        assertEquals(R.drawable.bookmarked, shadowOf(menu.findItem(R.id.menu_article_print).icon).createdFromResId)
        // Share opens the share dialog on the article's file in its edition's folder (its id the html name, as ShareLauncher
        // names it); the server has no crop of it, which the dialog tells.
        menu.performIdentifierAction(R.id.menu_news_share, 0)
        val shared = shadowOf(article).nextStartedActivity!!
        assertEquals(Uri.parse("${editions}500/OPS/a2.html+a2.html"), IntentCompat.getParcelableExtra(shared, "contentUriToShare", Uri::class.java))
        assertTrue(shareDialog(shared).viewModel.shareResult is ErrorResult)
        assertTrue("sharing failed", runUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.texts()?.contains("Sharing failed") == true })
        // Font size shows its slider; Read aloud its player, whose play button reads the article's downloaded text; Print is taken.
        val popup = { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow }
        menu.performIdentifierAction(R.id.action_font_size, 0)
        assertTrue(popup().isShowing && popup().contentView.findViewById<View>(R.id.seek_bar_font) != null)
        menu.performIdentifierAction(R.id.action_speech, 0)
        popup().contentView.findViewById<View>(R.id.read_out_loud_image_button_play)!!.performClick()
        // The player reads on a background thread (runUntil waits in real time as well as on the looper).
        assertTrue("the article is read aloud", runUntil { ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).lastSpokenText } == "Story 2" })
        assertTrue(menu.performIdentifierAction(R.id.action_print, 0))
    }

    @Test
    fun aDigitalIssuesArticleScreenKeepsItsArticleAndTakesANewIssue() {
        // The feed's opener starts a digital issue's article on the older article screen, as from the reader.
        storeIssue("tm-20261209")
        storeIssue("tm-20261208")
        // The font size that its pages read, kept in the issues folder.
        FileStorage.getInstance().getFile("fontsizes.css").writeText("html {\n    -webkit-text-size-adjust:100%;\n}")
        val reader = open("tm-20261209")
        val issue = { id: String -> IssueManager.getInstance().getIssue(id)!! }
        FeedNavigator(1).openArticle("a2", issue("tm-20261209"), reader, "test")
        val screen = Robolectric.buildActivity(ArticleViewActivity_::class.java, shadowOf(reader).nextStartedActivity).setup()
        val shown = { screen.get().fragmentManager.fragments.filterIsInstance<ArticlePageFragment_>().single().let { it.view?.isAttachedToWindow to shadowOf(it.webView).lastLoadDataWithBaseURL?.baseUrl } }
        assertEquals(true to "file://" + issue("tm-20261209").getObjectFile("a2.html").path, shown())
        // Recreated (a rotation), it shows the same article in its restored page fragment.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true to "file://" + issue("tm-20261209").getObjectFile("a2.html").path, shown())
        // Brought back for another issue's article (its flags), it shows that one.
        FeedNavigator(1).openArticle("a3", issue("tm-20261208"), reader, "test")
        screen.newIntent(shadowOf(reader).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true to "file://" + issue("tm-20261208").getObjectFile("a3.html").path, shown())
    }

    @Test
    fun theArticlesTabShowsAWidgetsImage() {
        // The first story holds a widget (a gallery) whose first image is downloaded.
        storeIssue("tm-20261212")
        val ops = File(FileStorage.getInstance().getFile("tm-20261212"), "OPS")
        File(ops, "w1.jpg").writeBytes(ByteArray(60))
        File(ops, "cciobjects.json").writeText(File(ops, "cciobjects.json").readText().replaceFirst("\"children\": []",
            """"children": [{"kind": "Widget", "attributes": {"ObjectWidth": "400", "ObjectHeight": "300"}, "FirstElement": {"resource": "w1.jpg"}}]"""))
        IssueManager.getInstance().reloadIssues()
        val reader = open("tm-20261212")
        reader.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navigation_articles
        val list = { reader.window.decorView.allViews.filterIsInstance<ArticleListView>().firstOrNull { it.childCount > 0 } }
        assertTrue("the article list", runUntil { list() != null })
        val rows = list()!!
        assertTrue("the widget's image shows", (0 until rows.count).any { rows.adapter.getView(it, null, rows).findViewById<View>(R.id.article_list_image)!!.visibility == View.VISIBLE })
    }

    @Test
    fun theOverviewLeavesOutAnInterstitialPage() {
        // The last page is an interstitial (an ad page between the edition's pages).
        storeIssue("tm-20261211")
        val objects = File(FileStorage.getInstance().getFile("tm-20261211"), "OPS/cciobjects.json")
        objects.writeText(objects.readText().replace("\"Page\": \"4\"}", "\"Page\": \"4\", \"IsInterstitial\": \"1\"}"))
        IssueManager.getInstance().reloadIssues()
        val reader = open("tm-20261211")
        val host = reader.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        assertTrue("the reader opens", runUntil { host.childFragmentManager.primaryNavigationFragment?.view != null })
        reader.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navigation_overview
        val overview = { (host.childFragmentManager.primaryNavigationFragment as? IssueOverviewFragment_)?.view?.allViews?.filterIsInstance<RecyclerView>()?.single()?.adapter }
        assertTrue("two sections, three pages", runUntil { overview()?.itemCount == 5 })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the share dialog's pop-up draws what it shares
    fun theArticlesTabOfADownloadedEditionListsItsArticles() {
        // Robolectric's native graphics set up their JNI class references here, on the test's thread: set up first on one
        // of the app's image threads, their lookup there can fail ("Class not found: java/nio/ShortBuffer"), which aborts the JVM.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(IntBuffer.allocate(1))
        // A signed-in reader who has seen the e-paper onboarding taps the latest edition's cover (15 December, edition 501).
        RuntimeEnvironment.getApplication().getSharedPreferences("epaper_prefs", 0).edit().putBoolean("show_onboarding_screen", false).commit()
        val main = StartedApp.launchMain().get()
        assertTrue("the splash leads home", runUntil { main.shownFragment() is TmHomeFragment })
        StartedApp.signIn(server)
        // An article of an earlier edition stays open (its view hears of the issues' files) while the edition downloads.
        storeIssue("tm-20261214")
        val earlier = open("tm-20261214")
        val page = { earlier.window.decorView.allViews.filterIsInstance<WebView>().firstOrNull() }
        assertTrue("the earlier edition's page", runUntil { page() != null })
        shadowOf(page()!!).webViewClient.shouldOverrideUrlLoading(page()!!, "file:///p2.xhtml?articleId=a2")
        Robolectric.buildActivity(NewArticlePageActivity_::class.java, shadowOf(earlier).nextStartedActivity).setup()
        // An earlier download of the edition, cut off, left the first line of its pages' script (the stand-in gzips it): it resumes.
        File(FileStorage.getInstance().getTempPath("${ReaderUtils.issueId("${editions}501/OPS/cciobjects.json")}/OPS/script.js")).apply { parentFile!!.mkdirs() }
            .writeText("function fitToWidth() {}\n")
        main.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navEpaper
        val described = { text: String -> main.window.decorView.semanticsNodes().lastOrNull { it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }.contains(text) } }
        assertTrue("the cover", runUntil { described(main.getString(R.string.content_description_epaper_download)) != null })
        described(main.getString(R.string.edition_tamil_murasu))!!.config[SemanticsActions.OnClick].action!!.invoke()
        var opened: Intent? = null
        assertTrue("the edition opens", runUntil { opened = shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == CustomReaderActivity::class.java.name }; opened != null })
        val edition = IssueManager.getInstance().getIssue(opened!!.getStringExtra("issueId"))!!
        assertTrue("the edition downloads, the article view open", runUntil { edition.issueCache.downloadState == IssueDownloadState.DOWNLOADED })
        val script = edition.getObjectFile("script.js")
        assertTrue("the script, resumed", runUntil { script.exists() && script.readText() == "function fitToWidth() {}\nfunction fitToHeight() {}\n" })

        // Its reader's Articles tab lists the articles, each row under its title; the row on screen shows its subhead too.
        System.setProperty("robolectric.createActivityContexts", "true")
        val reader = Robolectric.buildActivity(CustomReaderActivity::class.java, opened).setup().get()
        reader.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navigation_articles
        val list = { reader.window.decorView.allViews.filterIsInstance<ArticleListView>().firstOrNull { it.childCount > 0 } }
        assertTrue("the article list", runUntil { list() != null })
        shadowOf(Looper.getMainLooper()).idle()
        val rows = list()!!
        assertEquals(listOf("New MRT line opens to commuters", "Monsoon rains lift reservoir levels in Chennai"),
            (0 until rows.count).map { rows.adapter.getView(it, null, rows).findViewById<TextView>(R.id.article_list_item_title)!!.text.toString() })
        assertEquals("The first stretch of the line carries passengers from this morning.", rows.getChildAt(0).findViewById<TextView>(R.id.article_list_item_date)!!.text.toString())

        // A tapped row opens its article in the article view, which loads the article from its online address.
        rows.performItemClick(rows.getChildAt(0), 0, 0)
        val article = Robolectric.buildActivity(NewArticlePageActivity_::class.java, shadowOf(reader).nextStartedActivity).setup().get()
        val loaded = { article.window.decorView.allViews.filterIsInstance<WebView>().mapNotNull { shadowOf(it).lastLoadedUrl }.toList() }
        assertTrue("the article view loads the article", runUntil { "https://www.newsapp.example/singapore/tm-1001" in loaded() })
        // Its Share (no print issue opened in this test) opens the share dialog, which downloads the article's crop from its
        // page; the dialog's Share hands that to the chooser as a JPEG.
        article.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.menu_news_share, 0)
        val dialog = shareDialog(shadowOf(article).nextStartedActivity!!)
        assertTrue(dialog.viewModel.shareResult is SuccessResult)
        val chooser = dialog.sharedCrop()
        assertEquals("image/jpeg", IntentCompat.getParcelableExtra(chooser!!, Intent.EXTRA_INTENT, Intent::class.java)!!.type)

        // A page's link to the edition's other article opens it in the article view, whose Share gets its crop.
        reader.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navigation_page
        val editionPage = { reader.window.decorView.allViews.filterIsInstance<WebView>().firstOrNull() }
        assertTrue("the edition's page", runUntil { editionPage() != null })
        shadowOf(editionPage()!!).webViewClient.shouldOverrideUrlLoading(editionPage()!!, "file:///main-2.xhtml?articleId=tm-2001")
        val other = Robolectric.buildActivity(NewArticlePageActivity_::class.java, shadowOf(reader).nextStartedActivity).setup().get()
        other.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.menu_news_share, 0)
        assertTrue(shareDialog(shadowOf(other).nextStartedActivity!!).viewModel.shareResult is SuccessResult)
    }
}
