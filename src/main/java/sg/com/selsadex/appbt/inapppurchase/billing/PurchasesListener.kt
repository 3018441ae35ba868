package sg.com.selsadex.appbt.inapppurchase.billing

import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * Google Play's answers about the user's purchases, posted to [purchases] for PurchaseStateObserver:
 * a purchase the user just made is always verified ([PurchasesState] restored), the subscriptions
 * found by a query only when they are new to the session and the user asked to restore. A query
 * that finds no subscription posts [ProductsLoadingState]: a session that holds a purchase is then
 * ended. A failed answer posts nothing, so nobody becomes a subscriber without Google Play.
 */
class PurchasesListener(private val purchases: MutableLiveData<ProductsState>) :
    PurchasesUpdatedListener, PurchasesResponseListener {

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
            this.purchases.postValue(PurchasesState(purchases, true))
        }
    }

    override fun onQueryPurchasesResponse(result: BillingResult, purchases: MutableList<Purchase>) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            this.purchases.postValue(
                if (purchases.isEmpty()) ProductsLoadingState.INSTANCE else PurchasesState(purchases, false)
            )
        }
    }
}
