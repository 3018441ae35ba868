package analytics

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The store and order an e-commerce event is about.
 */
data class CommerceDetail(
    val storeName: String?,
    val storePriceCurrency: String?,
    val orderTransactionId: String?,
    val orderTotalValue: Double?,
    val items: List<StoreItem>,
)

/**
 * One product of a store listing or order; Parcelable, so analytics services that take item lists
 * can carry it.
 */
@Parcelize
data class StoreItem(
    val index: Int,
    val itemId: String,
    val itemName: String,
    val price: Double?,
    val quantity: Int?,
) : Parcelable
