package sg.com.selsadex.appbt.views.bnavigation.account

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.appcompat.app.AlertDialog
import java.net.HttpURLConnection
import java.net.URL
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.StartedApp.runUntil
import sg.com.selsadex.appbt.StartedApp.semanticsNodes
import sg.com.selsadex.appbt.StartedApp.shownFragment
import sg.com.selsadex.appbt.StartedApp.tap
import sg.com.selsadex.appbt.StartedApp.screenTexts
import sg.com.selsadex.appbt.StartedApp.textView
import sg.com.selsadex.appbt.views.bnavigation.MainActivity
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.SettingClickListener
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.LoginRedirectUrlActivity
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.QuotaExceededFragment
import sg.com.selsadex.platformdata.enums.UserType
import standin.StandInServer

/** The account tab of the started app and the subscription it offers (the web shop). */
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
        assertTrue(activity.window.decorView.textView(activity.getString(R.string.login))!!.isShown)
        assertTrue(activity.window.decorView.textView(activity.getString(R.string.account_subscription))!!.isShown)
    }

    /**
     * From the account tab: the reader's other devices fill the quota, so the sign-in lists them; logging
     * them out signs this device in, as the registered reader of the data set.
     */
    @Test
    fun aReaderOverTheDeviceQuotaLogsOutTheirOtherDevicesToSignIn() {
        listOf("Phone A", "Tablet B").forEach { StartedApp.signInOn(server, it) }
        val (activity, _) = openAccountTab()

        activity.window.decorView.textView(activity.getString(R.string.login))!!.performClick()
        val screen = Robolectric.buildActivity(LoginRedirectUrlActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        // The sign-in page (the stand-in's) sends the browser back to the app with a code.
        val page = URL(shadowOf(screen.get()).nextStartedActivity.dataString).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location"))))

        fun quotaScreen() = screen.get().supportFragmentManager.fragments.filterIsInstance<QuotaExceededFragment>().firstOrNull()
        assertTrue(runUntil { quotaScreen()?.view?.screenTexts()?.containsAll(listOf("Phone A", "Tablet B")) == true })
        // The reader checks both devices, submits, and confirms in the dialog that lists them.
        val list = quotaScreen()!!.requireView()
        list.semanticsNodes().filter { SemanticsProperties.ToggleableState in it.config }.forEach { it.config[SemanticsActions.OnClick].action!!() }
        assertTrue(runUntil { list.tap(activity.getString(R.string.submit).uppercase()) })
        assertTrue(runUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.tap(activity.getString(R.string.ok)) == true })
        val loginManager = GlobalContext.get().get<LoginManager>()
        runUntil { ShadowDialog.getLatestDialog() is AlertDialog || loginManager.isLoggedIn() }
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_NEGATIVE)?.performClick() // no fingerprint login

        assertTrue(runUntil { loginManager.isLoggedIn() })
        assertEquals(UserType.REGISTERED, loginManager.session.getUserType())
    }

    /** A paid reader: only a test's own call makes the stand-in's reader premium, and the account reads it as paid. */
    @Test
    fun aReaderMadePremiumReadsAsPaid() {
        server.setPremium("user-1", true)
        try { StartedApp.signIn(server) } finally { server.setPremium("user-1", false) }

        val (_, account) = openAccountTab()

        assertEquals(UserType.PAID, account.accountViewModel.settingItemsLiveData.value!!.first().userType)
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
