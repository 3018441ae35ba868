package io.reactivex.internal.functions

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase
import sg.com.selsadex.appbt.inapppurchase.billing.PurchasesState

/**
 * Holds one value whose role its constructor picks: the Play Billing purchase updates, posted to
 * the LiveData in [target] as the purchase states that PurchaseStateObserver reads; the
 * notification topics list's item listener, [target] the fragment that shows the list.
 */
class ListenerHolder {
    @JvmField
    val target: Any?

    constructor(purchases: MutableLiveData<Any>) {
        target = purchases
    }

    constructor(fragment: Fragment) {
        target = fragment
    }

    fun postPurchases(purchases: List<Purchase>, restored: Boolean) {
        (target as MutableLiveData<Any>).postValue(PurchasesState(purchases, restored))
    }
}
