/*
 * Holds one list of items inside a larger adapter and replaces that list on request. setItems
 * gives id-less items negative ids, clears an active filter if asked, and works out its global
 * offset by summing the counts of the adapters placed before it. It then swaps the contents of
 * itemList in place and compares the old and new sizes to report changed, inserted or removed
 * ranges to the list's FastAdapter. ItemAdapterFilter reads the same itemList and publishes its
 * results back through setItems.
 */
package app.ui.list

import app.adapter.FastAdapter
import app.adapter.IdDistributors
import kotlin.jvm.functions.Function1 as BooleanCallback
import app.ids.IdDistributor
import app.network.ItemList
import app.recycler.StableIdAdapter
import app.util.ExtensionChecks

import java.util.concurrent.atomic.AtomicLong

class ItemAdapter(interceptor: BooleanCallback<Any?, Any?>) {

    /**
     * When this is null, setItems keeps an offset of 0 and skips the extension check.
     */
    var fastAdapter: FastAdapter? = null

    /**
     * Bounds how many of the adapters of [fastAdapter] are counted before this one
     */
    var lastPosition = -1

    /**
     * The list starts active and empty, and setItems mutates this same list object, so items must
     * stay a MutableList.
     */
    val itemList: ItemList = ItemList(8, false).apply {
        active = true
        items = ArrayList<Any?>()
    }

    val interceptor: BooleanCallback<Any?, Any?> = interceptor

    val attached = true

    val identifierDistributor: IdDistributor = IdDistributors.DEFAULT

    /**
     * defines if items without an identifier get one from [identifierDistributor]
     */
    val assignIdentifiers = true

    val filter: ItemAdapterFilter = ItemAdapterFilter(this)


    /**
     * @return the number of items, or 0 when not attached
     */
    fun getItemCount(): Int {
        return if (attached) {
            (itemList.items as List<*>).size
        } else {
            0
        }
    }

    fun setItems(items: List<StableIdAdapter>, preItemListDecorate: Boolean) {
        var offset = 0

        //set new ids if we assign new ones
        if (assignIdentifiers) {
            val distributor = identifierDistributor
            for (index in 0 until items.size) {
                val item = items[index]
                // -1 marks an item without an id; decrementing the shared counter gives it a
                // negative one (a counter at 0 hands out -1, then -2), while items that already
                // have an id keep it.
                if (item.identifier == -1L) {
                    item.identifier = (distributor.counter as AtomicLong).decrementAndGet()
                }
            }
        }

        //remove any previous filter
        if (preItemListDecorate && filter.constraint != null) {
            // When originals are held, filtering with null clears the stored constraint and drops
            // the saved originals; its results are not published here.
            filter.performFiltering(null)
        }

        //registered extensions are not supported here
        val current = fastAdapter
        if (current != null) {
            val iterator = current.extensions.values.iterator()
            if (iterator.hasNext()) {
                // The throw happens before the list is touched, so the items stay unchanged.
                throw androidx.fragment.app.a_2.h(iterator)
            }
        }

        //sum up the item counts of the adapters placed before this one
        val parent = fastAdapter
        if (parent != null) {
            val order = lastPosition
            // A parent whose globalSize is 0 leaves the offset at 0 without counting.
            if (parent.globalSize != 0) {
                val adapters = parent.adapters
                // With the default lastPosition of -1 the range is empty and the offset stays 0;
                // with lastPosition 2 and adapters of 3 and 5 items ahead, the offset is 8.
                val min = Math.min(order, adapters.size)
                var sum = 0
                for (index in 0 until min) {
                    sum += (adapters[index] as ItemAdapter).getItemCount()
                }
                offset = sum
            }
        }

        //replace the items of the list
        val list = itemList
        val size = items.size
        val currentItems = list.items as MutableList<Any?>
        // oldSize is read before the list is refilled, so the size comparison below uses the count
        // from before the replacement.
        val oldSize = currentItems.size
        // Passing the list itself keeps its contents; otherwise the same list object is cleared
        // and refilled.
        if (items !== currentItems) {
            if (!currentItems.isEmpty()) {
                currentItems.clear()
            }
            currentItems.addAll(items)
        }
        var notifier: FastAdapter? = null
        if (list.active) {
            // Notices go to the list's own fastAdapter, not the fastAdapter field, and only while
            // the list is active.
            notifier = list.fastAdapter as FastAdapter?
        }

        //inform the fast adapter about the changed range
        if (notifier != null) {
            // Growing from 3 to 5 items at offset 10 reports positions 10 to 12 as changed and 2
            // items inserted at 13.
            if (size > oldSize) {
                if (oldSize > 0) {
                    FastAdapter.notifyRangeChanged(notifier, offset, oldSize)
                }
                val start = offset + oldSize
                val count = size - oldSize
                val iterator = notifier.extensions.values.iterator()
                if (iterator.hasNext()) {
                    ExtensionChecks.requireExtension(iterator.next())
                    throw NullPointerException()
                }
                notifier.updateSizes()
                notifier.notifyItemRangeInserted(start, count)
            } else if (size > 0) {
                FastAdapter.notifyRangeChanged(notifier, offset, size)
                if (size < oldSize) {
                    notifier.notifyRangeRemoved(offset + size, oldSize - size)
                }
            } else if (size == 0) {
                // An empty new list reports all oldSize positions as removed, starting at the
                // offset.
                notifier.notifyRangeRemoved(offset, oldSize)
            } else {
                val iterator = notifier.extensions.values.iterator()
                if (iterator.hasNext()) {
                    ExtensionChecks.requireExtension(iterator.next())
                    throw NullPointerException()
                }
                notifier.updateSizes()
                notifier.notifyDataSetChanged()
            }
        }
    }
}
