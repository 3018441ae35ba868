package sg.com.selsadex.appbt.views.bnavigation.epaper.cover

import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.navigation.findNavController
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import com.google.firebase.messaging.RemoteMessage
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.StartedApp.screenTexts
import sg.com.selsadex.appbt.StartedApp.shownFragment
import sg.com.selsadex.appbt.flagpole.AppBooleanFlag
import sg.com.selsadex.appbt.pushnotification.firebase.enum_.NotificationActions
import sg.com.selsadex.appbt.pushnotification.firebase.service.FirebaseNotificationService
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.BaseCoverView
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailActivity
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailFragment
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.ScreenTracker
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.DownloadedPdfActivity
import sg.com.selsadex.appbt.views.bnavigation.MainActivity
import sg.com.selsadex.appbt.views.bnavigation.home.TmHomeFragment
import sg.com.selsadex.dalvovik.data.AppDatabase
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.dalvovik.downloader.zip.ZipDownloader
import sg.com.selsadex.dalvovik.views.pdf.PdfView
import sg.com.selsadex.dalvovik.views.share.EpaperShareDialog
import standin.StandInServer

/**
 * Through the started app (as AppStartTest starts it), with the e-paper v2 flag off: a returning
 * reader, signed in, opens the e-paper v1 cover screen, as the section navigator does for an e-paper section,
 * downloads the latest edition's zip from the stand-in server with the header's button, the same button
 * opens it in the PDF detail screen, whose first page shows its downloaded PDF, and the toolbar's
 * downloads button lists the edition among the downloaded ones. The edition's classifieds are boxed on its
 * pages, and a tap on one opens the page's share dialog for it. An auto-download push downloads the edition
 * it names in the background.
 */
// The app's download store outlives a test (one database for the process), so the signed-out reader's tap
// runs before the latest edition is downloaded.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class EpaperEditionStartTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StartedApp.startServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = StartedApp.stopServer(server)
    }

    @Before
    fun installContentProviders() = StartedApp.installContentProviders()

    @After
    fun tearDown() {
        stopKoin()
        // The downloads database is one instance for the process (DatabaseProvider): later tests build their own.
        AppDatabase.instance = null
    }

    private lateinit var activity: MainActivity

    private val cover get() = activity.shownFragment()?.childFragmentManager?.fragments
        ?.filterIsInstance<BaseCoverFragment>()?.firstOrNull()?.coverPresenter as BaseCoverView?

    /** The started app's e-paper v1 covers (the v2 flag off, as Remote Config would set it); returns the cover's download button. */
    private fun openCovers(): View {
        val main = StartedApp.launchMain()
        loadKoinModules(module { factory(named(AppBooleanFlag.ENABLE_EPAPER_V2_0.key)) { false } })
        activity = main.get()
        assertTrue(StartedApp.runUntil { activity.shownFragment() is TmHomeFragment })
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.actionEpaperV1)
        assertTrue("the covers load", StartedApp.runUntil { cover?.currentCover != null })
        giveStorage()
        return activity.findViewById(2131427613)!!
    }

    /** A download checks the free space of the data volume, which Robolectric reports as none until told. */
    private fun giveStorage() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 100_000, 100_000)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    @Test
    fun aPushedEditionIsDownloadedInTheBackground() {
        giveStorage()
        StartedApp.signIn(server)
        // The auto-download topic's push names an edition other than the latest, which the other tests download.
        val push = mapOf("action" to NotificationActions.AUTO_DOWNLOAD.value, "pub" to "tm", "date" to "2026-12-14")
        Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("tm@fcm.googleapis.com").setData(push).build())
        assertTrue("the edition downloads", StartedApp.runUntil {
            GlobalContext.get().get<ZipDownloader>().getDownloads().any { it.date == "2026-12-14" && it.status == Status.COMPLETED }
        })
    }

    /** A signed-in reader downloads the latest edition from its cover and opens it. */
    private fun openLatestEdition(): DetailActivity {
        val button = openCovers()
        StartedApp.signIn(server)
        button.performClick()
        assertTrue("the edition downloads", StartedApp.runUntil { cover?.currentCover?.download?.status == Status.COMPLETED })
        button.performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun theLatestEditionIsDownloadedAndOpensInThePdfReader() {
        val detail = openLatestEdition()
        val pageShown = { detail.supportFragmentManager.fragments.filterIsInstance<DetailFragment>()
            .any { (it.viewManager.binding?.pdfView as PdfView?)?.PDFIsOpen() == true } }
        assertTrue("its first page shows its PDF", StartedApp.runUntil(pageShown))

        activity.findViewById<View>(2131427615)!!.performClick()
        val downloads = shadowOf(activity).nextStartedActivity
        assertEquals(DownloadedPdfActivity::class.java.name, downloads.component?.className)
        val downloaded = Robolectric.buildActivity(DownloadedPdfActivity::class.java, downloads).setup().get()
        assertTrue("the edition is listed as downloaded", StartedApp.runUntil {
            downloaded.window.decorView.screenTexts().contains("15 Dec 2026")
        })
    }

    @Test
    fun thePageOfAClassifiedOpensTheShareDialog() {
        val detail = openLatestEdition()
        val shownPage = { detail.supportFragmentManager.fragments.filterIsInstance<DetailFragment>()
            .mapNotNull { it.viewManager.binding?.pdfView as PdfView? }.firstOrNull { it.PDFIsOpen() && it.highlightRects.isNotEmpty() } }
        assertTrue("a page shows its classifieds", StartedApp.runUntil { shownPage() != null })

        val page = shownPage()!!
        val box = page.highlightRects.first()
        val layout = page.getPDFLayout()!!
        val x = (layout.vGetPage(0).GetVX((box.left + box.right) / 2) - layout.vGetX()).toFloat()
        val y = (layout.vGetPage(0).GetVY((box.top + box.bottom) / 2) - layout.vGetY()).toFloat()
        val now = SystemClock.uptimeMillis()
        page.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        page.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        val shareDialogs = { ShadowDialog.getShownDialogs().filterIsInstance<EpaperShareDialog>() }
        // The dialog previews the classified's part of the page as the image it shares.
        assertTrue("the share dialog opens on the classified with its preview", StartedApp.runUntil {
            shareDialogs().any { it.isShowing && it.classifiedData.adNum == "C-501-1" && it.stateHandler.currentImagePath.isNotEmpty() }
        })
    }

    @Test
    fun aSignedOutReaderTappingAnEditionIsAskedToLogIn() {
        val button = openCovers()
        // The covers were the last e-paper screen in front (as when the app starts).
        ScreenTracker.currentScreen = 0
        button.performClick()

        val login = activity.getString(R.string.dialog_primary_button)
        assertTrue("the login prompt shows", StartedApp.runUntil {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.screenTexts()?.contains(login) == true
        })
        assertEquals(Status.IDLE, cover?.currentCover?.download?.status)
    }

    @Test
    fun whenTheDownloadFailsTheReaderRetriesIt() {
        val button = openCovers()
        StartedApp.signIn(server)
        // With the volume full, the zip's download fails.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 0, 0)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 0, 0)
        button.performClick()
        val error = activity.getString(R.string.epaper_error_message)
        val errorsShown = { ShadowDialog.getShownDialogs().count { it.window?.decorView?.screenTexts()?.contains(error) == true } }
        assertTrue("the error shows", StartedApp.runUntil { errorsShown() > 0 })
        // The edition waits for the reader's tap instead of downloading again on its own.
        repeat(20) { StartedApp.runUntil { true }; Thread.sleep(50) }
        assertEquals(1, errorsShown())
        assertEquals(Status.IDLE, cover?.currentCover?.download?.status)

        giveStorage()
        ShadowDialog.getLatestDialog()?.dismiss()
        button.performClick()
        assertTrue("the retried edition downloads", StartedApp.runUntil { cover?.currentCover?.download?.status == Status.COMPLETED })
    }
}
