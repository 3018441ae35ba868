package sg.com.selsadex.appbt.inapppurchase.billing

import android.text.TextUtils
import callbacks.TimeoutCallback
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzb
import app.db.QueryResultLoader
import w1.r_2

class QueryPurchasesAction(private val manager: BillingClientManager) {

    fun run() {

        val billingClient = manager.billingClient
        val listener = manager.purchasesObservable

        val product_type = "subs"

        // Each early exit reports through f() with 9 as the second argument and passes zzai.zzk()
        // to the listener before returning.
        if (!billingClient.a()) {
            val billingResult = r_2.j
            billingClient.f(w1.p_2.a(2, 9, billingResult))
            listener.onPurchasesResult(billingResult, zzai.zzk())
            return
        }

        if (TextUtils.isEmpty(product_type)) {
            zzb.zzk("BillingClient", "Please provide a valid product type.")
            val billingResult = r_2.e
            billingClient.f(w1.p_2.a(50, 9, billingResult))
            listener.onPurchasesResult(billingResult, zzai.zzk())
            return
        }

        // Runs the request with a 30 second timeout; null means it could not be scheduled
        if (billingClient.e(
                QueryResultLoader(4, billingClient, listener),
                30000,
                TimeoutCallback(billingClient, 23, listener, false),
                billingClient.b()
            ) == null
        ) {
            // If scheduling fails, the d() result is both reported through f() and passed to the
            // listener.
            val billingResult = billingClient.d()
            billingClient.f(w1.p_2.a(25, 9, billingResult))
            listener.onPurchasesResult(billingResult, zzai.zzk())
        }
    }
}
