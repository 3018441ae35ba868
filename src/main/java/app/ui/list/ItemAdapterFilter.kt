/*
 * Filters an ItemAdapter's items by a text constraint, keeping a snapshot of the unfiltered items
 * while a constraint is active. Android's Filter runs performFiltering and hands its results to
 * publishResults, which writes them back through setItems.
 */
package app.ui.list

import android.widget.Filter

import kotlin.jvm.functions.Function2 as DefinitionFunction
import app.recycler.StableIdAdapter

class ItemAdapterFilter(val itemAdapter: ItemAdapter) : Filter() {
    var constraint: CharSequence? = null
    var originalItems: java.util.ArrayList<Any?>? = null


    var predicate: DefinitionFunction<Any?, Any?, Any?>? = null

    public override fun performFiltering(charSequence: CharSequence?): Filter.FilterResults {
        val results = Filter.FilterResults()
        // With no snapshot and an empty constraint, values stay null, so publishResults changes
        // nothing.
        if (this.originalItems == null && (charSequence == null || charSequence.isEmpty())) {
            return results
        }

        //registered extensions are not supported here
        val fastAdapter = itemAdapter.fastAdapter
        if (fastAdapter != null) {
            val iterator = fastAdapter.extensions.values.iterator()
            if (iterator.hasNext()) {
                throw androidx.fragment.app.a_2.h(iterator)
            }
        }

        this.constraint = charSequence
        var origItems = originalItems
        val items = itemAdapter.itemList
        // The first non-empty constraint snapshots the current items, so later constraints filter
        // the snapshot rather than an already filtered list.
        if (origItems == null) {
            origItems = ArrayList(items.items as List<Any?>)
            originalItems = origItems
        }
        if (charSequence != null && charSequence.length > 0) {
            val cachedFunction  = predicate
            // Without a predicate, the current items are returned unfiltered.
            val filtered = if (cachedFunction == null) items.items as List<Any?> else origItems!!.filter { cachedFunction.invoke(it as StableIdAdapter, charSequence) as Boolean }
            results.values = filtered
            results.count = filtered.size
        } else {
            results.values = origItems
            results.count = origItems!!.size
            // Dropping the snapshot lets the next constraint take a fresh one from the restored
            // list.
            originalItems = null
        }
        return results
    }
    public override fun publishResults(charSequence: CharSequence?, results: Filter.FilterResults) {
        results.values?.let {
            itemAdapter.setItems(it as List<StableIdAdapter>, false)
        }
    }
}
