package sg.com.selsadex.appbt.inapppurchase.billing

/**
 * Carries the purchase list and the restored flag, both passed unchanged to processPurchases.
 */
class PurchasesState(val purchases: List<Any?>, val restored: Boolean) : ProductsState()
