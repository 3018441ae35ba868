/*
 * Query value that wraps a list of QValue items, with value-based equality and a hash taken from
 * the list.
 */
package com.welredor.queryengine.interpreter;

import java.util.ArrayList;

public final class QArray implements QValue {
    public final ArrayList<QValue> value;

    /**
     * Stores the given list reference as-is, so later changes to that list show up in equals and
     * hashCode.
     */
    public QArray(ArrayList<QValue> value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object paramObject) {
        if (this != paramObject) {
            if (paramObject instanceof QArray) {
                // Two QArrays are equal when their lists are equal element by element, in order.
                if (this.value.equals(((QArray) paramObject).value)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return "QArray(value=" + this.value + ')';
    }
}
