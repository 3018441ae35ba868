package sg.com.selsadex.appbt.inapppurchase.billing

import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener

/**
 * Google Play's details of the subscriptions on sale, posted to [details]: the product list, or a
 * [ProductDetailsError] with the message for the failure.
 */
class ProductDetailsListener(private val details: MutableLiveData<Any>) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(result: BillingResult, productDetails: MutableList<ProductDetails>) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            details.postValue(productDetails)
        } else {
            details.postValue(ProductDetailsError(BillingResponseMessages.getErrorMessage(result.responseCode)))
        }
    }
}
