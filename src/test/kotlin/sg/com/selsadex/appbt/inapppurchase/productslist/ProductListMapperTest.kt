package sg.com.selsadex.appbt.inapppurchase.productslist

import app.ui.model.BillingProductData
import com.android.billingclient.api.ProductDetails
import flagpole.getLowerCaseName
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sg.com.selsadex.appbt.flagpole.AppIAPProductFeatureConfig
import sg.com.selsadex.appbt.flagpole.IAPProductConfig
import sg.com.selsadex.appbt.flagpole.IAPProductConfigData
import sg.com.selsadex.appbt.inapppurchase.billing.ProductDetailsError
import sg.com.selsadex.appbt.inapppurchase.billing.ProductsLoadedState
import sg.com.selsadex.appbt.inapppurchase.billing.ProductsLoadingState
import sg.com.selsadex.appbt.inapppurchase.productslist.repo.ProductListRepo

/** The in-app purchase screen's products: Google Play's details mapped onto the remote config's list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProductListMapperTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Play's details of one subscription, as the billing library parses them from Play's answer. */
    private fun playDetails(productId: String): ProductDetails =
        ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
            .newInstance("""{"productId":"$productId","type":"subs","title":"$productId","name":"$productId","description":""}""")

    private fun repository(vararg configs: IAPProductConfig): ProductListRepo {
        val products = IAPProductConfigData(configs.toList())
        startKoin {
            modules(module { single(named(AppIAPProductFeatureConfig.IN_APP_PURCHASE_PRODUCTS.getLowerCaseName())) { products } })
        }
        return ProductListRepo(MutableStateFlow<Any?>(ProductsLoadingState.INSTANCE))
    }

    @Test
    fun playsDetailsBecomeTheDisplayedProductsInTheConfigsOrder() {
        val repository = repository(
            IAPProductConfig(productId = "yearly", productName = "Yearly", productPriceInfo = "S$ 99"),
            IAPProductConfig(productId = "trial", productDisplayed = false),
            IAPProductConfig(productId = "monthly", productName = "Monthly"),
            IAPProductConfig(productId = "not_on_sale"),
        )

        repository.productsMapper.onChanged(listOf(playDetails("monthly"), playDetails("trial"), playDetails("yearly")))

        val products = repository.productList.map { it as BillingProductData }
        assertEquals(listOf("yearly", "monthly"), products.map { it.productId })
        assertEquals("S$ 99", products[0].productPriceInfo)
        assertEquals("monthly", products[1].productDetail!!.productId)
        assertTrue(repository.stateFlow.value is ProductsLoadedState)
    }

    @Test
    fun aFailedDetailsQueryReachesTheScreenWithNoProducts() {
        val repository = repository(IAPProductConfig(productId = "yearly"))
        val error = ProductDetailsError("Billing is not available")

        repository.productsMapper.onChanged(error)

        assertSame(error, repository.stateFlow.value)
        assertTrue(repository.productList.isEmpty())
    }
}
