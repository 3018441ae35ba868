/*
 * Orders values in one of three modes chosen at construction: mode 0 uses the objects' natural
 * order, mode 1 orders Pairs by their first component descending, and any other mode orders them
 * ascending. The Kotlin compareValues call ranks null before any non-null value.
 */
package com.welredor.queryengine.state;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.Pair;

public final class OrderComparator implements Comparator {
    public final int mode;

    public OrderComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (mode) {
            case 0:
                return ComparisonsKt.compareValues((Comparable) first, (Comparable) second);
            case 1:
                // Descending by the pair's first component
                return ComparisonsKt.compareValues((Comparable) ((Pair) second).getFirst(), (Comparable) ((Pair) first).getFirst());
            default:
                // Ascending by the pair's first component; both arguments must be Pairs with
                // Comparable firsts.
                return ComparisonsKt.compareValues((Comparable) ((Pair) first).getFirst(), (Comparable) ((Pair) second).getFirst());
        }
    }
}
