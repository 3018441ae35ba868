package sg.com.selsadex.appbt.inapppurchase.billing

/**
 * The subscriptions on sale could not be shown; [message] says why.
 */
class ProductDetailsError(val message: String)
