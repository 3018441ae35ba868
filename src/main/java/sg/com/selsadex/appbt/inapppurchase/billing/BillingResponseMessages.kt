package sg.com.selsadex.appbt.inapppurchase.billing

import app.util3.AppUtils
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.PricingPhase

/**
 * Utility object for handling Google Play Billing responses and errors.
 * Provides error messages, formatted pricing information, and pricing phase extraction.
 */
object BillingResponseMessages {

    /**
     * Returns a localized error message based on the given Google Play Billing response code.
     *
     * @param responseCode The BillingClient response code indicating success or error.
     * @return A localized error message string, empty when no context is available.
     */
    @JvmStatic
    fun getErrorMessage(responseCode: Int): String {
        // With no app context this returns "", so callers cannot tell a missing context from an
        // empty message.
        val context = AppUtils.appContext ?: return ""
        // Several codes share one message (-1, 2, 3 and 4). Any code not listed here, including 0,
        // falls back to the default message.
        val resId = when (responseCode) {
            -2 -> 2132083601
            -1, 2, 3, 4 -> 2132083604
            1 -> 2132083606
            7 -> 2132083602
            else -> 2132083599
        }
        return context.getString(resId) ?: ""
    }

    /**
     * Extracts the numeric subscription price amount from a ProductDetails object.
     *
     * @param productDetails The product details containing pricing information.
     * @return The extracted numeric price, or null if unavailable.
     */
    @JvmStatic
    fun getPriceAmount(productDetails: ProductDetails?): Double? {
        // A null product, or a missing offer, pricing or phase list, makes this return null rather
        // than throw.
        val phase: PricingPhase = findPricingPhase(productDetails, true) ?: return null

        val priceString: String = phase.formattedPrice
        // Only digits and dots are kept. For example, "$12.90" becomes "12.90" and then 12.9, and
        // "1,299.00" becomes 1299.0. A comma decimal such as "12,90" becomes 1290.0, and a price
        // with no digits gives null.
        val numericString: String = priceString.replace("[^\\d.]".toRegex(), "")

        val amount: Double? = numericString.toDoubleOrNull()
        return amount
    }

    /**
     * Finds the matching pricing phase of the first subscription offer of the given product.
     *
     * @param productDetails The product details containing pricing information.
     * @param isForPaidPlan True to select the paid phase, false for the phase with recurrence mode 1.
     * @return The matching pricing phase, or null if not found.
     */
    @JvmStatic
    fun findPricingPhase(productDetails: ProductDetails?, isForPaidPlan: Boolean): PricingPhase? {
        if (productDetails == null) return null

        val offerDetailsList = productDetails.subscriptionOfferDetails ?: return null

        val subscriptionDetails = offerDetailsList.firstOrNull() ?: return null

        val pricingPhases = subscriptionDetails.pricingPhases ?: return null

        val pricingPhasesList = pricingPhases.pricingPhaseList ?: return null

        // Only the first offer's phases are searched, and the first phase that matches wins. Later
        // matching phases are ignored.
        val targetedPhase = pricingPhasesList.firstOrNull { phase ->
            if (isForPaidPlan) {
                // Recurrence mode 2 with a positive billing cycle count
                phase.recurrenceMode == 2 && phase.billingCycleCount > 0
            } else {
                phase.recurrenceMode == 1
            }
        }

        return targetedPhase
    }

}
