package sg.com.selsadex.appbt.inapppurchase.billing

import android.text.TextUtils
import callbacks.TimeoutCallback
import com.google.android.gms.internal.play_billing.zzb
import tasks.ConsumerPurchaseAction
import w1.r_2

class AcknowledgePurchaseAction(
    private val manager: BillingClientManager,
    private val acknowledgePurchaseParams: w1.a_2
) {

    fun run() {
        val billingClient = manager.billingClient
        // A missing token throws before the client's connection state is checked, so this failure
        // never reaches f().
        val purchaseToken = acknowledgePurchaseParams.a ?: throw IllegalArgumentException("Purchase token must be set")
        val params = Wa.a_2().apply {
            a = purchaseToken
        }
        val listener = org.apache.commons.io.file.a_2(20)
        // The checks run in order and the first failing one reports through f() and stops; nothing
        // is scheduled on those paths.
        if (!billingClient.a()) {
            billingClient.f(
                w1.p_2.a(
                    2,
                    3,
                    r_2.j
                )
            )
        } else if (TextUtils.isEmpty(params.a)) {
            zzb.zzk("BillingClient", "Please provide a valid purchase token.")
            billingClient.f(
                w1.p_2.a(
                    26,
                    3,
                    r_2.g
                )
            )
        } else if (!billingClient.l) {
            billingClient.f(
                w1.p_2.a(
                    27,
                    3,
                    r_2.b
                )
            )
        } else {
            // The trailing 3 matches the second argument of every p_2.a() report in this action.
            val action = ConsumerPurchaseAction(billingClient, params, listener, 3)
            val onTimeout = TimeoutCallback(billingClient, 26, listener, false)
            // Runs the request with a 30 second timeout; null means it could not be scheduled
            val future = billingClient.e(action, 30000L, onTimeout, billingClient.b())
            // Only f() receives the d() result here; no listener is called on this path.
            if (future == null) {
                billingClient.f(w1.p_2.a(25, 3, billingClient.d()))
            }
        }
    }
}
