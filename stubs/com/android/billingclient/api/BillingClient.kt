// Stand-in for Google Play Billing (com.android.billingclient): the served client needs the Play
// Store, which these machines lack. It connects at once; Google Play's products are the stand-in
// data set's "playProducts" (standin/tm.json, in Play's JSON), named when the app asks for them; the
// reader stays unpaid: a billing flow is cancelled and a purchase query finds none, unless a test's
// own call adds to [BillingClient.purchases]. The stand-in server (stubs/standin, same process) verifies
// a purchase against the purchases of the client that the app built last ([BillingClient.latest]), as
// a real one asks Google Play. Only the members that the app calls.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    var isReady = false
        private set

    /** What the reader was offered to buy, in order (each flow's products and offers). */
    val launchedFlows = mutableListOf<BillingFlowParams>()

    /** The reader's purchases: none, unless a test adds one. */
    val purchases = mutableListOf<Purchase>()

    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        listener.onBillingSetupFinished(result(BillingResponseCode.OK))
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val asked = params.productList.map { it.productId to it.productType }.toSet()
        val named = playProducts().filter { (it.getString("productId") to it.getString("type")) in asked }
        listener.onProductDetailsResponse(result(BillingResponseCode.OK), named.map { ProductDetails(it.toString()) }.toMutableList())
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases.toMutableList())

    /** The flow is shown and the reader leaves it: cancelled, unless a test's purchase is of an offered product. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        launchedFlows += params
        val offered = params.productDetailsParamsList.map { it.productDetails.productId }
        val bought = purchases.filter { it.products.any(offered::contains) }.toMutableList()
        if (bought.isEmpty()) listener?.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null)
        else listener?.onPurchasesUpdated(result(BillingResponseCode.OK), bought)
        return result(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
        listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK))

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    private fun playProducts(): List<JSONObject> {
        val data = JSONObject(BillingClient::class.java.getResourceAsStream("/standin/tm.json")!!.reader().readText())
        val products = data.optJSONArray("playProducts") ?: JSONArray()
        return (0 until products.length()).map { products.getJSONObject(it) }
    }

    class Builder(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases(params: PendingPurchasesParams) = this
        fun build() = BillingClient(listener).also { latest = it }
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
    }

    object ProductType {
        const val SUBS = "subs"
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)

        /** The client that the app built last: Google Play's record of this device's purchases. */
        @Volatile
        var latest: BillingClient? = null
            private set
    }
}

class BillingResult private constructor(val responseCode: Int) {
    class Builder {
        private var code = BillingClient.BillingResponseCode.OK
        fun setResponseCode(code: Int) = apply { this.code = code }
        fun build() = BillingResult(code)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/** Play's details of a product, read from Play's JSON as the library does. */
class ProductDetails private constructor(json: JSONObject) {
    constructor(json: String) : this(JSONObject(json))

    val productId: String = json.getString("productId")
    val productType: String = json.getString("type")
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>? = json.optJSONArray("subscriptionOfferDetails")?.let { offers ->
        (0 until offers.length()).map { SubscriptionOfferDetails(offers.getJSONObject(it)) }
    }

    class SubscriptionOfferDetails(json: JSONObject) {
        val offerToken: String = json.getString("offerToken")
        val pricingPhases = PricingPhases(json.getJSONArray("pricingPhases"))
    }

    class PricingPhases(json: JSONArray) {
        val pricingPhaseList: List<PricingPhase> = (0 until json.length()).map { PricingPhase(json.getJSONObject(it)) }
    }

    class PricingPhase(json: JSONObject) {
        val formattedPrice: String = json.getString("formattedPrice")
        val priceCurrencyCode: String = json.getString("priceCurrencyCode")
        val recurrenceMode: Int = json.getInt("recurrenceMode")
        val billingCycleCount: Int = json.optInt("billingCycleCount")
    }
}

/** A purchase as Play gives it: its JSON and signature. */
class Purchase(val originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)
    val purchaseToken: String = json.optString("purchaseToken")
    val isAcknowledged: Boolean = json.optBoolean("acknowledged")
    val products: List<String> = listOf(json.optString("productId"))
}

class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails, val offerToken: String) {
        class Builder {
            private lateinit var productDetails: ProductDetails
            private var offerToken = ""
            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }
            fun setOfferToken(offerToken: String) = apply { this.offerToken = offerToken }
            fun build() = ProductDetailsParams(productDetails, offerToken)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var list = emptyList<ProductDetailsParams>()
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { this.list = list }
        fun build() = BillingFlowParams(list)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder {
            private var productId = ""
            private var productType = ""
            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(productType: String) = apply { this.productType = productType }
            fun build() = Product(productId, productType)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var list = emptyList<Product>()
        fun setProductList(list: List<Product>) = apply { this.list = list }
        fun build() = QueryProductDetailsParams(list)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder {
        private var productType = ""
        fun setProductType(productType: String) = apply { this.productType = productType }
        fun build() = QueryPurchasesParams(productType)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder {
        private var purchaseToken = ""
        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
        fun build() = AcknowledgePurchaseParams(purchaseToken)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class PendingPurchasesParams private constructor() {
    class Builder {
        fun enableOneTimeProducts() = this
        fun build() = PendingPurchasesParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(result: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(result: BillingResult, purchases: MutableList<Purchase>)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(result: BillingResult, productDetails: MutableList<ProductDetails>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(result: BillingResult)
}
