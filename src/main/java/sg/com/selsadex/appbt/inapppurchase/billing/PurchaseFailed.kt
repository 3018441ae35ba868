package sg.com.selsadex.appbt.inapppurchase.billing

/**
 * Posted when the billing client reports a purchase update with an error code.
 */
class PurchaseFailed : ProductsState()
