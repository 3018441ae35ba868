/*
 * Integer query scalar holding a long, with value equality and the standard Long hash.
 */
package com.welredor.queryengine.interpreter;

public final class QLong implements QScalar {
    public final long value;

    public QLong(long value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object paramObject) {
        if (this != paramObject) {
            if (paramObject instanceof QLong) {
                // QLong(1) never equals QDouble(1.0), because the instanceof check rejects other
                // types.
                if (this.value == ((QLong) paramObject).value) {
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
        return Long.hashCode(this.value);
    }

    @Override
    public String toString() {
        return "QLong(value=" + this.value + ')';
    }
}
