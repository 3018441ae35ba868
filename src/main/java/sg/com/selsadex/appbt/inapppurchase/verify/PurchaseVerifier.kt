package sg.com.selsadex.appbt.inapppurchase.verify

/**
 * Waits for the login server's verdict on a Google Play purchase (see [VerifyPurchaseCallbackImpl]).
 */
typealias PurchaseVerifier = VerifyPurchaseCallbackImpl
