package sg.com.selsadex.appbt.inapppurchase.billing

import com.android.billingclient.api.AcknowledgePurchaseParams

class AcknowledgePurchaseAction(
    private val manager: BillingClientManager,
    private val acknowledgePurchaseParams: AcknowledgePurchaseParams
) {

    /**
     * Tells Google Play that the purchase was granted, so that it is not refunded. A client that
     * is not connected acknowledges nothing; the answer is not waited for.
     */
    fun run() {
        val billingClient = manager.billingClient
        if (billingClient.isReady) {
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { }
        }
    }
}
