package sg.com.selsadex.appbt.inapppurchase.billing

import app.adapter.ObjectAdapter
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import builders.ProductParamsBuilder
import callbacks.LiveDataCallback
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zzaa
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzan
import com.google.android.gms.internal.play_billing.zzb
import helpers.AdapterHelper
import helpers.NativeLibraryFinder
import app.fingerprint.TaggedHolder
import io.reactivex.internal.functions.d_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.PurchaseFlowListener
import lists.ListUtils
import app.ui.helpers.PodcastClickListener
import app.ui.model.BillingProductData
import params.BillingFlowParams
import playbilling.BillingClientImpl
import playbilling.BillingErrors
import playbilling.BillingLogger
import playbilling.BillingServiceConnection
import playbilling.BuyIntentCallable
import playbilling.ProductDetails
import playbilling.ProductDetailsParams
import playbilling.PurchaseParams
import sg.com.selsadex.appbt.base.BaseActivity
import sg.com.selsadex.appbt.inapppurchase.InAppPurchaseManager
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductListActivity
import tasks.LegacyBuyIntentCallable
import app.viewupdates.ViewStateObserver
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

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
    val purchasesLiveData: MutableLiveData<Any> = MutableLiveData()

    // Stores the latest product details response from the billing client
    val productDetailsLiveData: MutableLiveData<Any> = MutableLiveData()

    val detailsStream: ObjectAdapter = ObjectAdapter(LiveDataCallback(productDetailsLiveData, 11), 9)

    val purchaseFlowListener: PurchaseFlowListener

    val purchasesObservable: PodcastClickListener

    // Google Play Billing client instance used for all billing operations
    val billingClient: BillingClientImpl

    /**
     * One object built from purchasesLiveData is handed both to the holder given to billingClient
     * and to purchasesObservable, so both feed the same LiveData.
     */
    init {
        val purchasesListener = d_2(purchasesLiveData)
        purchaseFlowListener = PurchaseFlowListener(this, inAppPurchaseManager)
        val updatesHolder = TaggedHolder(purchasesListener, 9)
        purchasesObservable = PodcastClickListener(purchasesListener)
        billingClient = BillingClientImpl(AdapterHelper(18), context, updatesHolder)
    }

    /**
     * A ready client makes this a no-op. Every failure path reports to purchaseFlowListener at
     * once. A successful bind reports nothing here, because the listener is handed to the
     * connection stored in client.h.
     */
    override fun onBillingSetup() {
        if (!billingClient.isReady) {
            val client = billingClient
            val listener = purchaseFlowListener
            if (client.isReady) {
                zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.")
                client.g(BillingLogger.success(6))
                listener.onBillingSetupFinished(BillingErrors.connectionValid)
            } else if (client.a == 1) {
                zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.")
                val result = BillingErrors.connectionInProgress
                client.f(BillingLogger.failure(37, 6, result))
                listener.onBillingSetupFinished(result)
            } else if (client.a == 3) {
                zzb.zzk(
                    "BillingClient",
                    "Client was already closed and can't be reused. Please create another instance."
                )
                val result = BillingErrors.serviceDisconnected
                client.f(BillingLogger.failure(38, 6, result))
                listener.onBillingSetupFinished(result)
            } else {
                // The state is set to 1 before binding, so a second call during the bind takes the
                // "already connecting" branch instead of binding again.
                client.a = 1
                zzb.zzj("BillingClient", "Starting in-app billing setup.")
                client.h = BillingServiceConnection(client, listener)
                val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                intent.setPackage("com.android.vending")
                // Both a null and an empty result are reported as billing unavailable with reason
                // 41. If the first entry has no serviceInfo, the reason stays 1.
                val services: List<ResolveInfo>? = client.e.packageManager.queryIntentServices(intent, 0)
                // Failure reason reported when the service cannot be bound
                var failureReason = 1
                if (services != null && !services.isEmpty()) {
                    val serviceInfo: ServiceInfo? = services[0].serviceInfo
                    if (serviceInfo != null) {
                        val packageName = serviceInfo.packageName
                        val name = serviceInfo.name
                        // The bind only happens when the service belongs to exactly
                        // "com.android.vending" and has a class name. Anything else is reported
                        // with reason 40.
                        if ("com.android.vending" == packageName && name != null) {
                            val component = ComponentName(packageName, name)
                            val bindIntent = Intent(intent)
                            bindIntent.setComponent(component)
                            bindIntent.putExtra("playBillingLibraryVersion", client.b)
                            // Flag 1 is Context.BIND_AUTO_CREATE. If bindService returns false,
                            // the failure is reported with reason 39.
                            if (client.e.bindService(bindIntent, client.h, 1)) {
                                zzb.zzj("BillingClient", "Service was bonded successfully.")
                                // The state stays 1 until the service connection calls back.
                                return
                            }
                            zzb.zzk("BillingClient", "Connection to Billing service is blocked.")
                            failureReason = 39
                        } else {
                            zzb.zzk("BillingClient", "The device doesn't have valid Play Store.")
                            failureReason = 40
                        }
                    }
                } else {
                    failureReason = 41
                }
                // The state goes back to 0 so a later call can retry the bind. State 3 (closed) is
                // never reset here.
                client.a = 0
                zzb.zzj("BillingClient", "Billing service unavailable on device.")
                val result = BillingErrors.billingUnavailable
                client.f(BillingLogger.failure(failureReason, 6, result))
                listener.onBillingSetupFinished(result)
            }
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
        val offerToken = currentProduct.h?.firstOrNull()?.token ?: ""

        // Build params safely with null checks
        val detailsParamsBuilder = ProductParamsBuilder(20, false)
        detailsParamsBuilder.details = currentProduct

        // This token is always overwritten below by the first subscription offer's token.
        currentProduct.a()?.let { pricingInfo ->
            pricingInfo.offerToken?.let { detailsParamsBuilder.offerToken = it }
        }

        // This throws for any product without an offer token, including one with no offers, so
        // only products with at least one subscription offer can be bought here.
        if (TextUtils.isEmpty(offerToken)) {
            throw IllegalArgumentException("offerToken can not be empty")
        }

        // Manually assign it again after the null-check
        detailsParamsBuilder.offerToken = offerToken

        zzaa.zzc(
            detailsParamsBuilder.details as ProductDetails?,
            "ProductDetails is required for constructing ProductDetailsParams."
        )
        if ((detailsParamsBuilder.details as ProductDetails).h != null) {
            zzaa.zzc(
                detailsParamsBuilder.offerToken as String?,
                "offerToken is required for constructing ProductDetailsParams for subscriptions."
            )
        }
        val productDetailsParams = ProductDetailsParams(detailsParamsBuilder)

        val paramsList = ListUtils.of(productDetailsParams)

        val paramsCopy: ArrayList<ProductDetailsParams?> = ArrayList(paramsList)
        val isEmpty = paramsCopy.isEmpty()
        if (isEmpty) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        // Every entry must be non-null. Entries after the first must have the first entry's
        // product type or be "play_pass_subs". For example, [subs, play_pass_subs] passes and
        // [subs, inapp] throws.
        val firstParams = paramsCopy[0]
        for (index in 0 until paramsCopy.size) {
            val params = paramsCopy[index]
                ?: throw IllegalArgumentException("ProductDetailsParams cannot be null.")
            if (index != 0) {
                val details = params.a
                if (details.d != firstParams!!.a.d && details.d != "play_pass_subs") {
                    throw IllegalArgumentException("All products should have same ProductType.")
                }
            }
        }
        // optString gives "" when "packageName" is absent. The package check is skipped whenever
        // the first or the current entry is "play_pass_subs".
        val packageName = firstParams!!.a.b.optString("packageName")
        for (params in paramsCopy) {
            if (firstParams.a.d != "play_pass_subs" && params!!.a.d != "play_pass_subs"
                && packageName != params.a.b.optString("packageName")
            ) {
                throw IllegalArgumentException("All products must have the same package name.")
            }
        }

        val flowParams = BillingFlowParams()
        // This is true only when the first product's JSON has a non-empty "packageName". In that
        // case client.k must be set, or the flow ends with extraParamsNotSupported.
        flowParams.a = !isEmpty && !paramsCopy[0]!!.a.b.optString("packageName").isEmpty()
        val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
        val noExternalTransactionId = TextUtils.isEmpty(null)
        if (hasOldPurchase && !noExternalTransactionId) {
            throw IllegalArgumentException(
                "Please provide Old SKU purchase information(token/id) or original external transaction id, not both."
            )
        }
        flowParams.b = NativeLibraryFinder(18)
        flowParams.d = ArrayList<Any>()
        flowParams.c = zzai.zzj(paramsCopy)

        val client = billingClient
        // Without client.d.e, the failure is only logged through f with listenerMissing. The
        // branches below log through f and also report through c(result).
        if (client.d != null && client.d.e != null) {
            if (!client.isReady) {
                val result = BillingErrors.serviceDisconnected
                client.f(BillingLogger.failure(2, 2, result))
                client.c(result)
            } else {
                // flowParams.d was set to an empty list above, so the product details list decides
                // the payload.
                val skuDetailsList = ArrayList<Any?>()
                skuDetailsList.addAll(flowParams.d as Collection<Any?>)
                val productParamsList = flowParams.c as zzai<*>
                if (zzan.zza(skuDetailsList, null) != null) {
                    throw ClassCastException()
                }
                val selectedParams = zzan.zza(productParamsList, null) as ProductDetailsParams
                val selectedDetails = selectedParams.a
                val productId = selectedDetails.c
                val productType = selectedDetails.d
                // Support checks run in a fixed order: subscriptions, extra params, multi-item,
                // then ProductDetails. The first unmet check decides the error reported.
                if (productType == "subs" && !client.i) {
                    zzb.zzk("BillingClient", "Current client doesn't support subscriptions.")
                    val result = BillingErrors.subscriptionsNotSupported
                    client.f(BillingLogger.failure(9, 2, result))
                    client.c(result)
                } else if (!flowParams.a || client.k) {
                    if (skuDetailsList.size > 1 && !client.o) {
                        zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.")
                        val result = BillingErrors.multiItemNotSupported
                        client.f(BillingLogger.failure(19, 2, result))
                        client.c(result)
                    } else if (!productParamsList.isEmpty() && !client.p) {
                        zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                        val result = BillingErrors.productDetailsNotSupported
                        client.f(BillingLogger.failure(20, 2, result))
                        client.c(result)
                    } else {
                        val future: Future<*>?
                        val failureReason: Int
                        // client.k picks the payload-based buy intent over the legacy callable.
                        // The reason logged for a failed response without a bundle is 78 or 80
                        // accordingly.
                        if (client.k) {
                            val pendingPurchases = client.l
                            val alternativeBilling = client.u
                            val libraryVersion = client.b
                            val payload = Bundle()
                            payload.putString("playBillingLibraryVersion", libraryVersion)
                            if (!TextUtils.isEmpty(null)) {
                                payload.putString("accountId", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                payload.putString("obfuscatedProfileId", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                payload.putStringArrayList(
                                    "skusToReplace",
                                    ArrayList(Arrays.asList(*arrayOf<String?>(null)))
                                )
                            }
                            if (!TextUtils.isEmpty(null)) {
                                payload.putString("oldSkuPurchaseToken", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                payload.putString("oldSkuPurchaseId", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                payload.putString("originalExternalTransactionId", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                payload.putString("paymentsPurchaseParams", null)
                            }
                            // These flags are added only when enabled. A missing key means the
                            // feature is off.
                            if (pendingPurchases) {
                                payload.putBoolean("enablePendingPurchases", true)
                            }
                            if (alternativeBilling) {
                                payload.putBoolean("enableAlternativeBilling", true)
                            }

                            var hasPackageName = true
                            if (!skuDetailsList.isEmpty()) {
                                val skuDetailsTokens = ArrayList<String>()
                                ArrayList<String>()
                                ArrayList<String>()
                                ArrayList<String>()
                                ArrayList<String>()
                                val iterator = skuDetailsList.iterator()
                                if (iterator.hasNext()) {
                                    throw androidx.fragment.app.a_2.h(iterator)
                                }
                                if (!skuDetailsTokens.isEmpty()) {
                                    payload.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                }
                                if (skuDetailsList.size > 1) {
                                    val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                                    val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                                    if (1 < skuDetailsList.size) {
                                        throw ClassCastException()
                                    }
                                    payload.putStringArrayList("additionalSkus", additionalSkus)
                                    payload.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                }
                            } else {
                                // With three params, SKU_OFFER_ID_TOKEN_LIST gets three tokens,
                                // while additionalSkus and additionalSkuTypes get the ids and
                                // types of entries 2 and 3. The first product goes separately as
                                // productId. With one param, the additional lists stay empty and
                                // are not added.
                                val additionalSkuList = ArrayList<String>(productParamsList.size - 1)
                                val additionalSkuTypes = ArrayList<String>(productParamsList.size - 1)
                                val skuDetailsTokens = ArrayList<String>()
                                val offerIdTokenList = ArrayList<String>()
                                val serializedDocIdList = ArrayList<String>()

                                for (index in 0 until productParamsList.size) {
                                    val params = productParamsList[index] as ProductDetailsParams
                                    val details = params.a
                                    // Detail tokens and doc ids are added only when non-empty, so
                                    // these lists can be shorter than the offer token list.
                                    if (!details.f.isEmpty()) {
                                        skuDetailsTokens.add(details.f)
                                    }
                                    offerIdTokenList.add(params.b)
                                    if (!TextUtils.isEmpty(details.g)) {
                                        serializedDocIdList.add(details.g)
                                    }
                                    if (index > 0) {
                                        additionalSkuList.add((productParamsList[index] as ProductDetailsParams).a.c)
                                        additionalSkuTypes.add((productParamsList[index] as ProductDetailsParams).a.d)
                                    }
                                }

                                payload.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokenList)
                                if (!skuDetailsTokens.isEmpty()) {
                                    payload.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                }
                                if (!serializedDocIdList.isEmpty()) {
                                    payload.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIdList)
                                }
                                if (!additionalSkuList.isEmpty()) {
                                    payload.putStringArrayList("additionalSkus", additionalSkuList)
                                    payload.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                }
                            }

                            // SKU_OFFER_ID_TOKEN_LIST is put whenever product params drive the
                            // payload, so a client without m support stops here with
                            // offerTokenNotSupported.
                            if (payload.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                                val result = BillingErrors.offerTokenNotSupported
                                client.f(BillingLogger.failure(21, 2, result))
                                client.c(result)
                                return
                            }

                            // A missing package name clears hasPackageName, which rules out buy
                            // intent type 15 below.
                            if (!TextUtils.isEmpty(selectedParams.a.b.optString("packageName"))) {
                                payload.putString("skuPackageName", selectedParams.a.b.optString("packageName"))
                            } else {
                                hasPackageName = false
                            }

                            if (!TextUtils.isEmpty(null)) {
                                payload.putString("accountName", null)
                            }

                            val activityIntent = activity.intent

                            // A PROXY_PACKAGE extra on the launching activity is forwarded along
                            // with its installed versionName. If that package is not installed,
                            // "package not found" is sent instead and the purchase goes on.
                            if (activityIntent == null) {
                                zzb.zzk("BillingClient", "Activity's intent is null.")
                            } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                val proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE")
                                payload.putString("proxyPackage", proxyPackage)
                                try {
                                    payload.putString(
                                        "proxyPackageVersion",
                                        client.e.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                                    )
                                } catch (e: PackageManager.NameNotFoundException) {
                                    payload.putString("proxyPackageVersion", "package not found")
                                }
                            }

                            // The first matching capability wins: 17 with ProductDetails support
                            // and params, then 15 when a package name is present, then 9 when l is
                            // set, otherwise 6.
                            val buyIntentType = if (client.p && !productParamsList.isEmpty()) {
                                17
                            } else if (client.n && hasPackageName) {
                                15
                            } else if (client.l) {
                                9
                            } else {
                                6
                            }

                            // The callable is given 5000 ms, and the get below waits the same 5000
                            // ms, so launching is bounded at about five seconds.
                            future = client.e(
                                BuyIntentCallable(client, buyIntentType, productId, productType, flowParams, payload),
                                5000L,
                                null,
                                client.c
                            )
                            failureReason = 78
                        } else {
                            future = client.e(
                                LegacyBuyIntentCallable(client, productId, productType, 2),
                                5000L,
                                null,
                                client.c
                            )
                            failureReason = 80
                        }

                        try {
                            // A null future means the task could not be scheduled. It is reported
                            // as disconnected with reason 25.
                            if (future == null) {
                                val result = BillingErrors.serviceDisconnected
                                client.f(BillingLogger.failure(25, 2, result))
                                client.c(result)
                                return
                            }

                            val buyIntentBundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                            val responseCode = zzb.zzb(buyIntentBundle, "BillingClient")
                            val debugMessage = zzb.zzg(buyIntentBundle, "BillingClient")
                            // A non-zero code is logged with reason 23 when a bundle came back,
                            // otherwise with the branch's own reason (78 or 80).
                            if (responseCode != 0) {
                                zzb.zzk("BillingClient", "Unable to buy item, Error response code: $responseCode")
                                val result = BillingErrors.of(responseCode, debugMessage)
                                client.f(
                                    BillingLogger.failure(
                                        if (buyIntentBundle != null) 23 else failureReason, 2, result
                                    )
                                )
                                client.c(result)
                                return
                            }

                            // Create intent to launch proxy billing activity
                            val proxyIntent = Intent(activity, ProxyBillingActivity::class.java)
                            // If the bundle is null here, !! throws, and the generic catch reports
                            // serviceDisconnected with reason 5.
                            proxyIntent.putExtra(
                                "BUY_INTENT",
                                buyIntentBundle!!.getParcelable<PendingIntent>("BUY_INTENT")
                            )
                            activity.startActivity(proxyIntent)
                        } catch (timeout: TimeoutException) {
                            zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", timeout)
                            val result = BillingErrors.serviceTimeout
                            client.f(BillingLogger.failure(4, 2, result))
                            client.c(result)
                            return
                        } catch (cancellation: CancellationException) {
                            zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", cancellation)
                            val result = BillingErrors.serviceTimeout
                            client.f(BillingLogger.failure(4, 2, result))
                            client.c(result)
                            return
                        } catch (exception: Exception) {
                            zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", exception)
                            val result = BillingErrors.serviceDisconnected
                            client.f(BillingLogger.failure(5, 2, result))
                            client.c(result)
                            return
                        }
                    }
                } else {
                    zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.")
                    val result = BillingErrors.extraParamsNotSupported
                    client.f(BillingLogger.failure(18, 2, result))
                    client.c(result)
                }
            }
        } else {
            client.f(BillingLogger.failure(12, 2, BillingErrors.listenerMissing))
        }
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
            val errorResponse = IssueArguments(context.getString(2132083600))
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
        if (!purchase.c.optBoolean("acknowledged", true)) {
            val params = PurchaseParams().apply {
                token = purchase.purchaseToken
            }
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
}
