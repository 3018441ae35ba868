/*
 * Reads the subscription products listed in remote config, turns each product id into a
 * subscription query entry and asks Google Play for their details through the manager's billing
 * client. The answer goes to the manager's detailsStream, either from Google Play or, when the
 * client is not connected, as a locally built disconnected result with an empty list. Nothing is
 * sent when the config lists no products.
 */
package sg.com.selsadex.appbt.inapppurchase.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import flagpole.getRemoteConfigValue
import sg.com.selsadex.appbt.flagpole.AppIAPProductFeatureConfig
import sg.com.selsadex.appbt.flagpole.IAPProductConfigData

class QueryProductsDetailsAction(
    private val manager: BillingClientManager
) {

    fun run() {

        val productConfigReader = manager.inAppPurchaseManager.remoteConfig
        val iapProductConfigData = getRemoteConfigValue(
            AppIAPProductFeatureConfig.IN_APP_PURCHASE_PRODUCTS,
            productConfigReader,
            IAPProductConfigData::class
        )

        val productIds = iapProductConfigData.productConfigs.map { it.productId }
        // A null product id throws IllegalArgumentException before any query is made, so one bad
        // entry stops the whole query.
        val productList = productIds.map { productId ->
            if (productId == null) {
                throw IllegalArgumentException("Product id must be provided.")
            }
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }

        // With an empty product list no call is made, so the listener gets no callback at all.
        if (productList.isNotEmpty()) {
            val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
            val listener = this.manager.detailsStream

            val billingClient = this.manager.billingClient

            // A client that is not connected gives the listener an empty list with the failure,
            // so the caller still gets a callback.
            if (billingClient.isReady) {
                billingClient.queryProductDetailsAsync(params, listener)
            } else {
                val billingResult = BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                    .build()
                listener.onProductDetailsResponse(billingResult, ArrayList())
            }
        }
    }
}
