package io.reactivex.internal.functions

import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase
import sg.com.selsadex.appbt.inapppurchase.billing.PurchasesState

/**
 * Holds one value whose role its constructor picks: the Play Billing purchase updates, posted to
 * the LiveData in [a] as the purchase states that PurchaseStateObserver reads.
 */
class d_2 {
    @JvmField
    val a: Any?

    constructor(purchases: MutableLiveData<Any>) {
        a = purchases
    }

    fun k(purchases: List<Purchase>, restored: Boolean) {
        (a as MutableLiveData<Any>).postValue(PurchasesState(purchases, restored))
    }
}
