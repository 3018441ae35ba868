package sg.com.selsadex.appbt.inapppurchase.billing

import callbacks.TimeoutCallback
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzb
import sg.com.selsadex.appbt.flagpole.AppIAPProductFeatureConfig
import sg.com.selsadex.appbt.flagpole.IAPProductConfigData
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigReader
import tasks.ConsumerPurchaseAction
import app.storage2.AppUtils
import w1.r_2

class QueryProductsDetailsAction(
    private val manager: BillingClientManager
) {

    fun run() {

        // remoteConfigReader is cast to Lazy, so reading value creates the reader on first use.
        val productConfigReader = (manager.inAppPurchaseManager.remoteConfigReader as Lazy<RemoteConfigReader>).value
        val iapProductConfigData = AppUtils.getRemoteConfigValue(
            AppIAPProductFeatureConfig.IN_APP_PURCHASE_PRODUCTS,
            productConfigReader,
            IAPProductConfigData::class
        )

        // Product ids come from remote config, and every product is requested as type "subs".
        val productIds = iapProductConfigData.productConfigs.map { it.productId }
        val productList = productIds.map { productId ->
            val productBuilder = U0.c_2()
            productBuilder.a = productId
            productBuilder.b = "subs"
            // A null id throws and aborts the whole query, so the listener gets no result.
            if (productId == null) {
                throw IllegalArgumentException("Product id must be provided.")
            }
            w1.l_2(productBuilder)
        }

        // With no configured products nothing is queried and the listener is never called.
        if (productList.isNotEmpty()) {
            val paramsBuilder = j6.b_2(12, false)

            if (productList.isEmpty()) {
                throw IllegalArgumentException("Product list cannot be empty.")
            }

            // "play_pass_subs" is left out of this set, so it may be mixed with one other type.
            // For example, "subs" with "play_pass_subs" passes, but "subs" with "inapp" throws.
            // Here every product is "subs", so the set holds one entry.
            val productTypes = HashSet<String?>()
            for (product in productList) {
                if ("play_pass_subs" != product.b) {
                    productTypes.add(product.b)
                }
            }
            if (productTypes.size > 1) {
                throw IllegalArgumentException("All products should be of the same product type.")
            }

            paramsBuilder.b = zzai.zzj(productList)
            val params = io.reactivex.internal.functions.b_2(paramsBuilder)
            val listener = this.manager.productDetailsListener

            val billingClient = this.manager.billingClient

            // Each failure branch below reports through f() with 7 as the second argument and
            // gives the listener an empty list, so the caller still gets a callback.
            if (billingClient.a()) {

                if (billingClient.p) {
                    val future = ConsumerPurchaseAction(this.manager.billingClient, params, listener, 1)

                    val timeoutRunnable =
                        TimeoutCallback(this.manager.billingClient, 24, listener, false)

                    // Runs the request with a 30 second timeout; null means it could not be scheduled
                    val scheduledFuture =
                        this.manager.billingClient.e(
                            future,
                            30000,
                            timeoutRunnable,
                            this.manager.billingClient.b()
                        )

                    // A null future means the request was never scheduled. The d() result is then
                    // both reported and passed to the listener.
                    if (scheduledFuture == null) {
                        val billingResult: w1.e_2 = this.manager.billingClient.d()
                        this.manager.billingClient.f(
                            w1.p_2.a(
                                25,
                                7,
                                billingResult
                            )
                        )
                        listener.onPurchaseResult(
                            billingResult,
                            ArrayList()
                        )

                    }
                } else {
                    com.google.android.gms.internal.play_billing.zzb.zzk(
                        "BillingClient",
                        "Querying product details is not supported."
                    )
                    val billingResult: w1.e_2 = r_2.o
                    this.manager.billingClient.f(w1.p_2.a(20, 7, billingResult))
                    listener.onPurchaseResult(
                        billingResult,
                        ArrayList()
                    )
                }
            } else {
                val billingResult: w1.e_2 = r_2.j
                this.manager.billingClient.f(w1.p_2.a(2, 7, billingResult))
                listener.onPurchaseResult(
                    billingResult,
                    ArrayList()
                )

            }
        }
    }
}
