// Pending (job 17): the started app opens the v1 cover screen, shows the server's covers, and the header button's tap
// downloads the edition to COMPLETED (with Robolectric's free space and mounted storage set below); the second tap
// starts DetailActivity, whose Koin lookup fails: no definition for epaper.detail.DetailActivityView. Next: declare it.
package sg.com.selsadex.appbt.views.bnavigation.epaper.cover

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import app.network3.PublicationApiUrls
import java.time.Duration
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
import org.robolectric.shadows.ShadowStatFs
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.MainActivity
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.BaseCoverView
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailActivity
import sg.com.selsadex.appbt.views.bnavigation.home.TmHomeFragment
import sg.com.selsadex.appbt.views.splash.SplashPreferences
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.resetComposeUiDispatcher
import standin.StandInServer

/**
 * Job 17 through the started app (as AppStartTest starts it): a returning reader opens the e-paper v1
 * cover screen, as the section navigator does for an e-paper section, downloads the latest edition's zip
 * from the stand-in server with the header's button, and the same button then opens it in the PDF
 * detail screen.
 */
@RunWith(RobolectricTestRunner::class)
class EpaperEditionStartTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer.start()
            System.setProperty(PublicationApiUrls.BASE_URL_PROPERTY, server.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            System.clearProperty(PublicationApiUrls.BASE_URL_PROPERTY)
            server.stop()
        }
    }

    @Before
    fun installContentProviders() {
        resetComposeUiDispatcher()
        val application = RuntimeEnvironment.getApplication()
        application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun runUntil(done: () -> Boolean): Boolean {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    private fun FragmentActivity.shownFragment(): Fragment? =
        supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()?.childFragmentManager?.primaryNavigationFragment

    @Test
    fun theLatestEditionIsDownloadedAndOpensInThePdfReader() {
        GlobalContext.get().get<SplashPreferences>().sharedPreferences.edit().putBoolean("is_tnc_accepted", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(runUntil { activity.shownFragment() is TmHomeFragment })

        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.actionEpaperV1)
        val cover = { (activity.shownFragment()?.childFragmentManager?.fragments?.filterIsInstance<BaseCoverFragment>()?.firstOrNull())?.coverPresenter as BaseCoverView? }
        assertTrue("the covers load", runUntil { cover()?.currentCover != null })
        val button = activity.findViewById<View>(2131427613)!!

        // The download checks the free space of the data volume, which Robolectric reports as none until told.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 100_000, 100_000)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        button.performClick()
        assertTrue("the edition downloads", runUntil { cover()?.currentCover?.download?.status == Status.COMPLETED })
        button.performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, intent.component?.className)
        val detail = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        assertTrue("its pages show", runUntil { detail.viewModel.currentPaper != null })
    }
}
