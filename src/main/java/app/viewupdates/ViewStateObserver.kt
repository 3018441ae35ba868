package app.viewupdates

import android.widget.Toast
import androidx.lifecycle.Observer
import app.ui.model.BillingProductData
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.MutableStateFlow
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.inapppurchase.billing.ProductDetailsError
import sg.com.selsadex.appbt.inapppurchase.billing.ProductsLoadedState
import sg.com.selsadex.appbt.inapppurchase.productslist.repo.ProductListRepo
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailActivityView
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailResult
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.EPaperDetailViewModel
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.FailureResult
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.LoadedPaper
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.SearchErrorState
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.SuccessResult
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.views.BaseDetailActivityViewImpl

/**
 * Two roles. Kind 0 shows what the e-paper detail screen's loads end with: the edition's pages
 * (the first paper is the one read), a search's results, or an error. Kind 1 is the product
 * list's mapper: Google Play's details of the subscriptions on sale become the products that the
 * remote config lists as displayed (in its order, with their Play details), held in the
 * repository's productList; the state flow then tells the screen they are loaded, or carries the
 * ProductDetailsError.
 */
class ViewStateObserver private constructor(private val kind: Int, private val owner: Any, private val target: Any) : Observer<Any> {

    constructor(viewModel: EPaperDetailViewModel, view: DetailActivityView) : this(0, viewModel, view)

    constructor(kind: Int, repository: ProductListRepo, stateFlow: MutableStateFlow<Any?>) : this(kind, repository as Any, stateFlow as Any)

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any) {
        if (kind == 1) {
            val stateFlow = target as MutableStateFlow<Any?>
            if (value is ProductDetailsError) {
                stateFlow.value = value
                return
            }
            val repository = owner as ProductListRepo
            val details = (value as List<ProductDetails>).associateBy { it.productId }
            val products = repository.iapProducts.productConfigs.filter { it.productDisplayed && it.productId in details }.map {
                BillingProductData(
                    it.productId, it.productName, it.productType, it.productSummary, it.productDescriptions,
                    it.productPriceInfo, it.productIntroductoryPriceInfo, it.showRenewable, details[it.productId], it.isBestValue,
                )
            }
            (repository.productList as ArrayList<BillingProductData>).run { clear(); addAll(products) }
            stateFlow.value = ProductsLoadedState()
            return
        }
        val viewModel = owner as EPaperDetailViewModel
        val detailView = target as BaseDetailActivityViewImpl
        when (value) {
            is SuccessResult -> value.list.firstOrNull()?.let {
                viewModel.currentPaper = it
                viewModel.latestPaper = it
                detailView.showPaper(it)
            }
            is LoadedPaper -> detailView.showPaper(value.publicationPaper)
            is FailureResult, is SearchErrorState -> detailView.activityBinding?.root?.context?.let {
                Toast.makeText(it, R.string.epaper_error_message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
