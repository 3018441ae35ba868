package sg.com.selsadex.appbt.inapppurchase.verify

import com.android.billingclient.api.Purchase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.inapppurchase.InAppPurchaseManager
import sg.com.selsadex.appbt.inapppurchase.InAppPurchaseTracker
import sg.com.selsadex.appbt.inapppurchase.billing.BillingEventHandler

class VerifyPurchaseCallbackImpl(
    private val purchase: Purchase
) : KoinComponent {

    /**
     * Koin resolves these three lazily on first access, so creating this object does no lookup
     * yet.
     */
    private val callback: InAppPurchaseManager by inject()
    private val billingClient: BillingEventHandler by inject()
    private val purchaseBillingResult: InAppPurchaseTracker by inject()

    /**
     * The login server verified the purchase: Google Play is told that it was granted, and the
     * product list closes with RESULT_OK (VerifyPurchaseResultObserver's VerifyFailure).
     */
    fun completePurchase() {
        billingClient.onPurchaseUpdated(purchase)
        callback.verifyState.postValue(VerifyFailure.INSTANCE)
    }

    /** The login server refused the purchase, or could not be asked: the product list shows why. */
    fun onError(error: Throwable) = callback.verifyState.postValue(VerifyError(error.message))
}
