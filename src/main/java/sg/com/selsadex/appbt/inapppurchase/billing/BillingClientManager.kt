package sg.com.selsadex.appbt.inapppurchase.billing

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.PurchaseFlowListener
import app.ui.model.BillingProductData
import sg.com.selsadex.appbt.base.BaseActivity
import sg.com.selsadex.appbt.inapppurchase.InAppPurchaseManager
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductListActivity
import app.viewupdates.ViewStateObserver

/**
 * Handles Google Play Billing client initialization, lifecycle management, and purchase interactions.
 * Manages connection state, purchase observers and acknowledgment.
 *
 * @property context App/Activity context used for billing client setup and lifecycle.
 */
class BillingClientManager(
    val context: Context,
    val inAppPurchaseManager: InAppPurchaseManager
) : BillingEventHandler {

    /**
     * Billing queries and acknowledgements run on this dispatcher, off the main thread.
     */
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    // Purchase updates delivered by the billing client
    val purchasesLiveData: MutableLiveData<ProductsState> = MutableLiveData()

    // Stores the latest product details response from the billing client
    val productDetailsLiveData: MutableLiveData<Any> = MutableLiveData()

    val detailsStream: ProductDetailsListener = ProductDetailsListener(productDetailsLiveData)

    val purchaseFlowListener: PurchaseFlowListener

    val purchasesObservable: PurchasesListener

    // Google Play Billing client instance used for all billing operations
    val billingClient: BillingClient

    /**
     * One object built from purchasesLiveData is handed both to billingClient and to
     * purchasesObservable, so both feed the same LiveData.
     */
    init {
        val purchasesListener = PurchasesListener(purchasesLiveData)
        purchaseFlowListener = PurchaseFlowListener(this, inAppPurchaseManager)
        purchasesObservable = purchasesListener
        billingClient = BillingClient.newBuilder(context)
            .setListener(purchasesListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
    }

    /**
     * A ready client makes this a no-op. Otherwise the client connects to Google Play, and
     * purchaseFlowListener hears how the setup went (billing unavailable without the Play Store).
     */
    override fun onBillingSetup() {
        if (!billingClient.isReady) {
            billingClient.startConnection(purchaseFlowListener)
        }
    }

    /**
     * If the client is not ready or the product has no details, the click is ignored and nothing
     * is reported to the UI.
     */
    override fun onProductClick(activity: ProductListActivity, productData: BillingProductData) {
        if (!billingClient.isReady) {
            return
        }

        val currentProduct = productData.productDetail ?: return

        // Token of the first subscription offer, empty when there is none
        val offerToken = currentProduct.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: ""

        // Only products with at least one subscription offer can be bought here.
        if (offerToken.isEmpty()) {
            throw IllegalArgumentException("offerToken can not be empty")
        }

        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(currentProduct)
            .setOfferToken(offerToken)
            .build()
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()
        // The outcome reaches purchasesObservable through the client's purchases listener.
        billingClient.launchBillingFlow(activity, flowParams)
    }

    /**
     * Nothing happens when the client is not ready. Otherwise a new IO scope runs queryPurchases
     * off the main thread, and nothing here cancels it.
     */
    override fun onRestoreClick() {
        if (!billingClient.isReady) {
            return
        }
        // Query current purchases in IO coroutine
        CoroutineScope(ioDispatcher).launch {
            queryPurchases()
        }
    }

    override fun onTermsClick(
        activity: ProductListActivity,
        productDetailsObserver: ViewStateObserver
    ) {
        // The observer is bound to the activity's lifecycle, so LiveData removes it when the
        // activity is destroyed.
        productDetailsLiveData.observe(activity, productDetailsObserver)
    }

    override fun onPurchaseCancelled() {
        if (!billingClient.isReady) {
            // When the client is not ready, an error value is posted so observers of product
            // details get a result instead of waiting. postValue may be called from any thread.
            val errorResponse = ProductDetailsError(context.getString(2132083600))
            productDetailsLiveData.postValue(errorResponse)
            return
        }

        // Query product details in IO coroutine
        CoroutineScope(ioDispatcher).launch {
            queryProductsDetails()
        }
    }

    override fun onPurchaseUpdated(purchase: Purchase) {
        if (!billingClient.isReady) {
            return
        }
        // Acknowledge only purchases that are not acknowledged yet
        if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            CoroutineScope(ioDispatcher).launch {
                acknowledgePurchase(params)
            }
        }
    }

    override fun onPurchaseEffect(
        activity: BaseActivity,
        purchaseStateObserver: PurchaseStateObserver
    ) {
        // Purchase updates from the billing client land in purchasesLiveData. This observer
        // receives them only while the activity is at least started.
        purchasesLiveData.observe(activity, purchaseStateObserver)
    }

    /**
     * Asks Google Play for the subscriptions the user holds; the answer reaches
     * purchasesObservable.
     */
    override fun queryPurchases() {
        QueryPurchasesAction(this).run()
    }

    fun queryProductsDetails() {
        QueryProductsDetailsAction(this).run()
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams) {
        AcknowledgePurchaseAction(this, params).run()
    }
}
