package purchase

/**
 * The Play purchase stored with the session; every field is "" when none was made.
 */
data class InAppPurchaseData(
    val purchaseToken: String,
    val purchaseName: String,
    val purchaseId: String
)
