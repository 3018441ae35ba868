package sg.com.selsadex.appbt.views.bnavigation.account

import android.content.Intent
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.StartedApp.runUntil
import sg.com.selsadex.appbt.StartedApp.shownFragment
import sg.com.selsadex.appbt.StartedApp.screenTexts
import sg.com.selsadex.appbt.StartedApp.textView
import sg.com.selsadex.appbt.views.bnavigation.MainActivity
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.SettingClickListener
import sg.com.selsadex.platformdata.enums.UserType
import standin.StandInServer

/** The account tab of the started app (job 25) and the subscription it offers (job 22: the web shop). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTabTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic fun startServer() { server = StartedApp.startServer() }

        @AfterClass @JvmStatic fun stopServer() = StartedApp.stopServer(server)
    }

    @Before fun setUp() = StartedApp.installContentProviders()

    @After fun tearDown() { stopKoin() }

    /** A returning reader opens the Account tab from the bottom bar. */
    private fun openAccountTab(): Pair<MainActivity, AccountFragment> {
        val activity = StartedApp.launchMain().get()
        runUntil { activity.shownFragment()?.javaClass?.simpleName == "TmHomeFragment" }
        activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navAccount
        runUntil { activity.shownFragment() is AccountFragment && activity.window.decorView.screenTexts().contains(activity.getString(R.string.account_subscription)) }
        return activity to activity.shownFragment() as AccountFragment
    }

    @Test
    fun theAccountTabShowsTheSignedOutReadersAccountAndSubscriptionRows() {
        val (activity, account) = openAccountTab()

        val rows = account.accountViewModel.settingItemsLiveData.value!!
        assertEquals(listOf(SettingClickListener.LOGIN_ROW, 17, SettingClickListener.SUBSCRIPTION_ROW), rows.map { it.settingId })
        assertEquals(UserType.LOGGED_OUT, rows.first().userType)
        assertTrue(activity.window.decorView.textView(activity.getString(R.string.account_subscription))!!.isShown)
    }

    @Test
    fun theSubscriptionRowOpensTheWebShop() {
        val (activity, _) = openAccountTab()

        activity.window.decorView.textView(activity.getString(R.string.account_subscription))!!.performClick()

        // The in-app purchase screen is behind a remote flag (off by default): the row opens the web shop.
        val shop = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, shop.action)
        assertEquals("subscribe.publisher.example", shop.data!!.host)
        assertTrue(shop.dataString, shop.data!!.getQueryParameter("utm_content")!!.startsWith("menu"))
    }
}
