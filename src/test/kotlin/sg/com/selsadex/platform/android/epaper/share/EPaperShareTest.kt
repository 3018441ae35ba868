package sg.com.selsadex.platform.android.epaper.share

import android.content.Intent
import android.net.Uri
import app.article.Article
import java.io.File
import java.net.URL
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.StartedApp.sharedCrop
import sg.com.selsadex.appbt.StartedApp.texts
import sg.com.selsadex.platform.android.epaper.ui.DialogActivity
import standin.StandInServer

/**
 * The e-paper share image download: the reader's share of an article (ShareLauncher, the
 * reader's SharingHandler service) opens the share dialog, which downloads the article's crop
 * from the page address and shares it as a JPEG from its pop-up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EPaperShareTest {
    private lateinit var server: StandInServer
    private val base get() = server.baseUrl.removeSuffix("v2/")

    @Before
    fun setUp() {
        sg.com.selsadex.resetComposeUiDispatcher()
        server = StartedApp.startServer()
    }

    @After
    fun tearDown() = StartedApp.stopServer(server)

    private fun openDialog(link: Uri, article: Article?): DialogActivity {
        val intent = StartedApp.startedIntent { ShareLauncher().shareFile(it, null, null, article, link) }
        assertEquals("com.DialogActivity.tm", intent.action)
        return Robolectric.buildActivity(DialogActivity::class.java, intent).setup().get()
    }

    @Test
    fun aSharedArticleCropDownloadsAndGoesToTheChooserAsAJpeg() {
        // Article a7 on page 3: the crop is the next page's a7.png
        val activity = openDialog(Uri.parse("${base}files/img/tm/2024-01-01/3/page/p3+p3.html?x=1"), Article("a7"))
        assertTrue(StartedApp.runUntil { activity.viewModel.shareResult is SuccessResult })
        val crop = File((activity.viewModel.shareResult as SuccessResult).uriContent.path!!)
        assertArrayEquals(URL("${base}files/img/a7.png").readBytes(), crop.readBytes())

        // The pop-up shows the crop; its share button then shares what it draws
        val chooser = activity.sharedCrop()
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        @Suppress("DEPRECATION")
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/jpeg", send.type)
        @Suppress("DEPRECATION")
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("sg.com.selsadex.appbt.provider", stream.authority)
        val jpeg = File(RuntimeEnvironment.getApplication().cacheDir, "sph_epaper/epaper_share.jpg").readBytes()
        assertTrue(jpeg.size > 2 && jpeg[0] == 0xFF.toByte() && jpeg[1] == 0xD8.toByte())
    }

    @Test
    fun aCropTheServerDoesNotHaveShowsTheFailureAndClosingItEndsTheDialog() {
        // Index 6 names article "missing" in a folder the stand-in does not serve
        val activity = openDialog(Uri.parse("${base}files/none/tm/2024-01-01/3/page/p3+missing.html"), null)
        assertTrue(StartedApp.runUntil { activity.viewModel.shareResult is ErrorResult })
        assertTrue(StartedApp.runUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.texts()?.contains("Sharing failed") == true })
        ShadowDialog.getLatestDialog().onBackPressed()
        assertTrue(StartedApp.runUntil { activity.isFinishing })
    }

    @Test
    fun anArticleLinkThatIsNoPageAddressShowsTheFailure() {
        // An article's online address, too short for a page's crop
        val activity = openDialog(Uri.parse("${base}news/story"), Article("a7"))
        assertTrue(StartedApp.runUntil { activity.viewModel.shareResult is ErrorResult })
        assertTrue(StartedApp.runUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.texts()?.contains("Sharing failed") == true })
    }
}
