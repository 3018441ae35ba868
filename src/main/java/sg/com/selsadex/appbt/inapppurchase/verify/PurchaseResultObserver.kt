package sg.com.selsadex.appbt.inapppurchase.verify

/**
 * Shows the product list what became of the purchase it sent for verification (see
 * [VerifyPurchaseResultObserver]).
 */
typealias PurchaseResultObserver = VerifyPurchaseResultObserver
