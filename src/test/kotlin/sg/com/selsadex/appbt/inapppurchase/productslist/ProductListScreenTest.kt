package sg.com.selsadex.appbt.inapppurchase.productslist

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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.StartedApp.runUntil
import sg.com.selsadex.appbt.StartedApp.semanticsNodes
import sg.com.selsadex.appbt.StartedApp.texts
import sg.com.selsadex.appbt.inapppurchase.billing.BillingClientManager
import sg.com.selsadex.appbt.inapppurchase.billing.BillingEventHandler
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductListActivity
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductSelected
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.SettingClickListener
import sg.com.selsadex.loginmodule.LoginManager
import standin.StandInServer

/** The in-app purchase screen of the started app (job 22): the products on sale that Google Play names. */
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

    @Test
    fun eachProductsBuyButtonAsksToBuyThatProduct() {
        val main = StartedApp.launchMain().get()
        GlobalContext.get().get<NavigationCallbacks>().openProductList(main, SettingClickListener.PRODUCT_LIST_REQUEST)
        val screen = Robolectric.buildActivity(ProductListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        // The remote config's products that Google Play (the billing stand-in) names, from the stand-in data set.
        val root = screen.window.decorView
        assertTrue(runUntil { root.texts().containsAll(listOf("Monthly", "S$9.90 a month", "Yearly", "S$99 a year")) })
        root.semanticsNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "PRODUCT_BUY_1" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(runUntil { screen.viewModel.events.value is ProductSelected })
        assertEquals("tm_yearly", (screen.viewModel.events.value as ProductSelected).product.productId)

        // Google Play is asked for the yearly offer; the flow buys nothing and the reader stays unpaid.
        val billing = (GlobalContext.get().get<BillingEventHandler>() as BillingClientManager).billingClient
        assertTrue(runUntil { billing.launchedFlows.isNotEmpty() })
        val offer = billing.launchedFlows.single().productDetailsParamsList.single()
        assertEquals("tm_yearly" to "offer-yearly", offer.productDetails.productId to offer.offerToken)
        assertFalse(GlobalContext.get().get<LoginManager>().isPremiumAccessType)
    }
}
