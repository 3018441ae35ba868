package sg.com.selsadex.appbt.inapppurchase.productslist

import android.provider.Settings
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import com.android.billingclient.api.Purchase
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.StartedApp.runUntil
import sg.com.selsadex.appbt.StartedApp.screenTexts
import sg.com.selsadex.appbt.StartedApp.semanticsNodes
import sg.com.selsadex.appbt.StartedApp.tap
import sg.com.selsadex.appbt.StartedApp.textView
import sg.com.selsadex.appbt.StartedApp.texts
import sg.com.selsadex.appbt.StartedApp.webPages
import sg.com.selsadex.appbt.inapppurchase.billing.BillingClientManager
import sg.com.selsadex.appbt.inapppurchase.billing.BillingEventHandler
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductListActivity
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductSelected
import sg.com.selsadex.appbt.views.bnavigation.MainActivity
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.SettingClickListener
import sg.com.selsadex.appbt.views.details.ArticleDetailsActivity
import sg.com.selsadex.appbt.views.details.fragments.ArticleDetailsFragment
import sg.com.selsadex.loginmodule.LoginManager
import standin.StandInServer

/**
 * From the started app: a paid story's paywall button opens the web shop; the in-app purchase screen shows the
 * products on sale that Google Play names, and a purchase that Play holds is verified by the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductListScreenTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic fun startServer() { server = StartedApp.startServer() }

        @AfterClass @JvmStatic fun stopServer() = StartedApp.stopServer(server)
    }

    @Before fun setUp() = StartedApp.installContentProviders()

    @After fun tearDown() { stopKoin() }

    /** The home's paid story tapped: the article screen's page of it, once it shows the server's [body]. */
    private fun openPaidStory(main: MainActivity, body: String): View {
        assertTrue(runUntil { main.window.decorView.tap("Budget 2026: what households get") })
        val details = Robolectric.buildActivity(ArticleDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(runUntil { details.window.decorView.webPages().any { it.contains(body) } })
        return details.supportFragmentManager.fragments.filterIsInstance<ArticleDetailsFragment>().first { it.articleInfo?.id == "tm-1002" }.requireView()
    }

    @Test
    fun eachProductsBuyButtonAsksToBuyThatProduct() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val main = StartedApp.launchMain().get()
        // The paywall's "Subscribe now" button opens the web shop.
        val paywall = openPaidStory(main, "vouchers in two rounds").findViewById<View>(R.id.adButton)!!
        assertTrue(runUntil { paywall.isShown })
        paywall.performClick()
        assertEquals("subscribe.publisher.example", shadowOf(paywall.context as android.app.Activity).nextStartedActivity?.data?.host)

        GlobalContext.get().get<NavigationCallbacks>().openProductList(main, SettingClickListener.PRODUCT_LIST_REQUEST)
        val screen = Robolectric.buildActivity(ProductListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        // The remote config's products that Google Play (the billing stand-in) names, from the stand-in data set.
        val root = screen.window.decorView
        assertTrue(runUntil { root.texts().containsAll(listOf("Monthly", "S$9.90 a month", "Yearly", "S$99 a year")) })
        fun buyYearly() = root.semanticsNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "PRODUCT_BUY_1" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        buyYearly()
        assertTrue(runUntil { screen.viewModel.events.value is ProductSelected })
        assertEquals("tm_yearly", (screen.viewModel.events.value as ProductSelected).product.productId)

        // Google Play is asked for the yearly offer; the flow buys nothing and the reader stays unpaid.
        val billing = (GlobalContext.get().get<BillingEventHandler>() as BillingClientManager).billingClient
        assertTrue(runUntil { billing.launchedFlows.isNotEmpty() })
        val offer = billing.launchedFlows.single().productDetailsParamsList.single()
        assertEquals("tm_yearly" to "offer-yearly", offer.productDetails.productId to offer.offerToken)
        val loginManager = GlobalContext.get().get<LoginManager>()
        assertFalse(loginManager.isPremiumAccessType)

        // Play holds a subscription that the publication does not sell (the test's own call): restored, the stand-in
        // refuses it and the app shows its error.
        fun purchase(product: String) = Purchase("""{"productId":"$product","purchaseToken":"token-$product"}""", "signature")
        billing.purchases += purchase("tm_weekly")
        assertTrue(root.tap("Restore"))
        assertTrue(runUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.screenTexts()?.contains("The purchase could not be verified") == true })
        assertFalse(loginManager.isPremiumAccessType)
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.textView("OK")!!.performClick())

        // Play holds the yearly subscription: bought, the stand-in verifies it, the loading dialog closes with the list,
        // and the paid story opens in full without the paywall.
        billing.purchases += purchase("tm_yearly")
        buyYearly()
        assertTrue(runUntil { screen.isFinishing })
        assertFalse("the loading dialog is closed", ShadowDialog.getLatestDialog().isShowing)
        assertTrue(loginManager.isPremiumAccessType)
        assertFalse(openPaidStory(main, "Utility rebates follow in April.").findViewById<View>(R.id.adButton)!!.isShown)
    }
}
