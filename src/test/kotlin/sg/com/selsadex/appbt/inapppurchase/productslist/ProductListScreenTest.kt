package sg.com.selsadex.appbt.inapppurchase.productslist

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ui.model.BillingProductData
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
import org.robolectric.shadows.ShadowDialog
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.StartedApp.runUntil
import sg.com.selsadex.appbt.StartedApp.screenTexts
import sg.com.selsadex.appbt.StartedApp.semanticsNodes
import sg.com.selsadex.appbt.StartedApp.texts
import sg.com.selsadex.appbt.inapppurchase.billing.ProductsLoadedState
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductListActivity
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductSelected
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.SettingClickListener
import sg.com.selsadex.loginmodule.LoginManager
import standin.StandInServer

/** The in-app purchase screen of the started app (job 22) once Google Play has named the products on sale. */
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
        val notReady = screen.getString(R.string.billing_error_not_ready)
        runUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.screenTexts()?.contains(notReady) == true }

        // Google Play's details of two subscriptions, as the repository's products mapper leaves them.
        val monthly = BillingProductData("monthly", "Monthly", productDescriptions = listOf("Every article"),
            productPriceInfo = "S$9.90 a month", productShowRenewable = true)
        val yearly = BillingProductData("yearly", "Yearly", productDescriptions = listOf("Every article"),
            productPriceInfo = "S$99 a year", productShowRenewable = true)
        val repository = screen.viewModel.repository
        repository.productList.addAll(listOf(monthly, yearly))
        repository.stateFlow.value = ProductsLoadedState()

        val root = screen.window.decorView
        assertTrue(runUntil { root.texts().containsAll(listOf("Monthly", "S$9.90 a month", "Yearly", "S$99 a year")) })
        root.semanticsNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "PRODUCT_BUY_1" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(runUntil { screen.viewModel.events.value is ProductSelected })
        assertEquals(yearly, (screen.viewModel.events.value as ProductSelected).product)
        assertFalse(GlobalContext.get().get<LoginManager>().isPremiumAccessType)
    }
}
