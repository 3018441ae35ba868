package sg.com.selsadex.appbt.views.urlPdf

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import java.io.File
import app.network3.PublicationApiUrls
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
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.StartedApp
import standin.StandInServer

/** Job 28: a PDF link is downloaded into the app's downloads and its pages are shown. */
@RunWith(RobolectricTestRunner::class)
class UrlPdfActivityTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start()
            System.setProperty(PublicationApiUrls.BASE_URL_PROPERTY, server.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty(PublicationApiUrls.BASE_URL_PROPERTY)
            server.stop()
        }
    }

    @Before
    fun start() = StartedApp.installContentProviders()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aPdfLinkIsDownloadedAndItsPagesShown() {
        val link = server.baseUrl.replace("/v2/", "/files/epaper/tm/2026-12-15/main-1.pdf")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link), RuntimeEnvironment.getApplication(), UrlPdfActivity::class.java)
        val activity = Robolectric.buildActivity(UrlPdfActivity::class.java, intent).setup().get()
        val pages = activity.requireViewById<LinearLayout>(R.id.url_pdf_pages)

        assertTrue("the PDF's page is shown", StartedApp.runUntil { pages.childCount > 0 })
        assertEquals(1, pages.childCount)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.url_pdf_progress).visibility)
        assertTrue("the file is kept in the downloads", File(activity.filesDir, "downloads/pdf/main-1.pdf").exists())
    }
}
