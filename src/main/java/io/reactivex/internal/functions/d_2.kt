package io.reactivex.internal.functions

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase
import sg.com.selsadex.appbt.inapppurchase.billing.PurchasesState

/**
 * Holds one value whose role its constructor picks: the Play Billing purchase updates, posted to
 * the LiveData in [a] as the purchase states that PurchaseStateObserver reads; the notification
 * topics list's item listener, [a] the fragment that shows the list.
 */
class d_2 {
    @JvmField
    val a: Any?

    constructor(purchases: MutableLiveData<Any>) {
        a = purchases
    }

    constructor(fragment: Fragment) {
        a = fragment
    }

    fun k(purchases: List<Purchase>, restored: Boolean) {
        (a as MutableLiveData<Any>).postValue(PurchasesState(purchases, restored))
    }
}
