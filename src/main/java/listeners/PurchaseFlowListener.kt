package listeners

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import sg.com.selsadex.appbt.inapppurchase.InAppPurchaseManager
import sg.com.selsadex.appbt.inapppurchase.billing.BillingClientManager

/**
 * The connection to Google Play: once it is up, the user's subscriptions are checked. Without
 * Google Play (billing unavailable) nothing is checked and nothing is bought.
 */
class PurchaseFlowListener(
    private val manager: BillingClientManager,
    val inAppPurchaseManager: InAppPurchaseManager
) : BillingClientStateListener {

    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            manager.queryPurchases()
        }
    }

    override fun onBillingServiceDisconnected() {
    }
}
