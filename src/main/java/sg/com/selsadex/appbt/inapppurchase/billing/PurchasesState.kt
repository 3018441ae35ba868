/*
 * Product state that carries purchases and whether they were restored.
 */
package sg.com.selsadex.appbt.inapppurchase.billing

import com.android.billingclient.api.Purchase

class PurchasesState(val purchases: List<Purchase>, val restored: Boolean) : ProductsState()
