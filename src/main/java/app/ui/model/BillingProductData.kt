/*
 * Carries one billing product's display fields for the UI; empty-string defaults let callers omit
 * type, summary and introductory price.
 */
package app.ui.model

import com.android.billingclient.api.ProductDetails

/**
 * productDetail is a nullable var, so the billing ProductDetails can be attached after
 * construction.
 */
data class BillingProductData(

    val productId: String,
    val productName: String,
    val productType: String = "",
    val productSummary: String = "",
    val productDescriptions: List<String>,
    val productPriceInfo: String,
    val productIntroductoryPriceInfo: String = "",
    val productShowRenewable: Boolean,
    var productDetail: ProductDetails? = null,
    val isBestValue: Boolean = false
)
