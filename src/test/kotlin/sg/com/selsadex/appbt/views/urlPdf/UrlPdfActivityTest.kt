package sg.com.selsadex.appbt.views.urlPdf

import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.ViewModelProvider
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import downloads.DownloadListener
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.StartedApp.semanticsNodes
import sg.com.selsadex.appbt.StartedApp.tapLink
import sg.com.selsadex.appbt.StartedApp.texts
import sg.com.selsadex.appbt.utils.deeplink.UrlPdfDeepLinkType
import sg.com.selsadex.appbt.views.details.ArticleDetailsActivity
import sg.com.selsadex.appbt.views.details.ArticleDetailsWebViewClient
import sg.com.selsadex.dalvovik.downloader.page.PageDownloader
import sg.com.selsadex.dalvovik.domains.enums.Status
import standin.StandInServer

/** A PDF link tapped in an article opens the PDF screen, which downloads the file from the server into the app's downloads and hands it to the viewer. */
@RunWith(RobolectricTestRunner::class)
class UrlPdfActivityTest {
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
    fun start() {
        StartedApp.installContentProviders()
        // A device with room for downloads (Robolectric reports none; the app's files are not under its data
        // directory, so the download asks the mounted external volume) and an ANDROID_ID (the article request sends it).
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun View.webViews(): List<WebView> = when (this) {
        is WebView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).webViews() }
        else -> emptyList()
    }

    @Test
    fun aPdfLinkInAnArticleOpensThePdfScreenWhichDownloadsIt() {
        val headline = "New MRT line opens to commuters"
        val main = StartedApp.launchMain().get()
        assertTrue(StartedApp.runUntil { main.window.decorView.texts().contains(headline) })
        main.window.decorView.semanticsNodes().first { node ->
            node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == headline } && node.config.contains(SemanticsActions.OnClick)
        }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val article = Robolectric.buildActivity(ArticleDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        lateinit var body: WebView
        assertTrue(StartedApp.runUntil {
            article.window.decorView.webViews().firstOrNull { shadowOf(it).webViewClient is ArticleDetailsWebViewClient }?.also { body = it } != null
        })

        // The reader taps a link to a PDF in the article's body.
        val link = server.baseUrl.replace("/v2/", "/files/epaper/tm/2026-12-15/main-1.pdf")
        body.tapLink(link)

        val intent = shadowOf(article).nextStartedActivity
        assertEquals(UrlPdfActivity::class.java.name, intent.component?.className)
        assertEquals(link, intent.dataString)
        val screen = Robolectric.buildActivity(UrlPdfActivity::class.java, intent).setup().get()
        val file = File(screen.filesDir, "downloads/pdf/main-1.pdf")
        val progress = screen.requireViewById<View>(R.id.url_pdf_progress)
        val state = ViewModelProvider(screen)[UrlPdfViewModel::class.java].state
        // The download comes from the stand-in into the app's downloads and, once finished, the viewer has the file
        // (its progress ends); Robolectric has no PdfRenderer, so the drawn pages are not checked.
        assertTrue("the PDF is downloaded and the viewer has it", StartedApp.runUntil {
            file.length() > 0 && state.value !is UrlPdfError && progress.visibility == View.GONE
        })
        assertEquals("%PDF-", file.readBytes().decodeToString(0, 5))
    }

    /** Two PDF screens open at once: closing the first one leaves the second one following its download to the end. */
    @Test
    fun twoPdfScreensEachLoadTheirOwnFile() {
        fun open(page: String) = Robolectric.buildActivity(UrlPdfActivity::class.java, StartedApp.startedIntent {
            UrlPdfDeepLinkType().handleDeepLink(it, server.baseUrl.replace("/v2/", "/files/epaper/tm/2026-12-15/$page.pdf"), "")
        }).setup()
        // The downloads wait on a held io scheduler until the second screen is followed: they could end while the screens are set up.
        val io = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { io }
        val states = mutableListOf<UrlPdfState?>()
        val second = try {
            val first = open("main-2")
            open("main-3").get().also {
                ViewModelProvider(it)[UrlPdfViewModel::class.java].state.observeForever { state -> states.add(state) }
                first.pause().stop().destroy()
            }
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
        io.triggerActions()

        val progress = second.requireViewById<View>(R.id.url_pdf_progress)
        assertTrue("the second screen is told of its download: $states", StartedApp.runUntil {
            states.any { it is UrlPdfLoading } && File(second.filesDir, "downloads/pdf/main-3.pdf").length() > 0 && progress.visibility == View.GONE
        })
    }

    /** While its download runs, the PDF screen shows the progress, not the error. */
    @Test
    fun aPdfStillDownloadingShowsTheProgress() {
        val link = server.baseUrl.replace("/v2/", "/files/epaper/tm/2026-12-15/main-1.pdf")
        val intent = StartedApp.startedIntent { UrlPdfDeepLinkType().handleDeepLink(it, link, "") }
        // The download waits on a held io scheduler, so the screen is seen before it reports.
        RxJavaPlugins.setIoSchedulerHandler { TestScheduler() }
        val screen = try {
            Robolectric.buildActivity(UrlPdfActivity::class.java, intent).setup().get()
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.url_pdf_progress).visibility)
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.url_pdf_error).visibility)
    }

    /** A PDF link the server does not have: after the download is tried, the screen shows its error, not the loading. */
    @Test
    fun aMissingPdfShowsTheError() {
        val link = server.baseUrl.replace("/v2/", "/files/epaper/tm/2026-12-15/main-9.pdf")
        val intent = StartedApp.startedIntent { UrlPdfDeepLinkType().handleDeepLink(it, link, "") }
        // The download's statuses and failure, followed from before the screen starts it: it may end while the screen is set up.
        val events = CopyOnWriteArrayList<Any>()
        GlobalContext.get().get<PageDownloader>().downloadListenerHub.listeners["test"] = object : DownloadListener<Any?> {
            override fun onStatusChanged(download: Any?, status: Status) { events.add(status) }
            override fun onProgress(download: Any?, current: Long, total: Long) {}
            override fun onDownloadFinished(download: Any?) {}
            override fun onError(download: Any?, throwable: Throwable) { events.add(throwable) }
        }
        val screen = Robolectric.buildActivity(UrlPdfActivity::class.java, intent).setup().get()
        val state = ViewModelProvider(screen)[UrlPdfViewModel::class.java].state

        assertTrue("the failed download is reported: $events", StartedApp.runUntil {
            events.firstOrNull() == Status.ON_GOING && events.last() is Throwable && state.value is UrlPdfError
        })
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.url_pdf_error).visibility)
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.url_pdf_progress).visibility)
        assertTrue(!File(screen.filesDir, "downloads/pdf/main-9.pdf").exists())
    }
}
