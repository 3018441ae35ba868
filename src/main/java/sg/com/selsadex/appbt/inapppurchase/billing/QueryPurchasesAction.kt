package sg.com.selsadex.appbt.inapppurchase.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams

class QueryPurchasesAction(private val manager: BillingClientManager) {

    /**
     * Asks Google Play for the user's subscriptions; the answer goes to the manager's
     * purchasesObservable. A client that is not connected gets no answer.
     */
    fun run() {

        val billingClient = manager.billingClient
        val listener = manager.purchasesObservable

        val product_type = BillingClient.ProductType.SUBS

        if (!billingClient.isReady) {
            return
        }

        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(product_type).build(),
            listener
        )
    }
}
