/*
 * Floating-point query scalar whose equality and hash follow the rules of Double.compare and
 * Double.hashCode.
 */
package com.welredor.queryengine.interpreter;

public final class QDouble implements QScalar {
    public final double value;

    public QDouble(double value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object paramObject) {
        if (this != paramObject) {
            if (paramObject instanceof QDouble) {
                // Double.compare makes NaN equal NaN, while 0.0 and -0.0 count as different
                // values, unlike ==.
                if (Double.compare(this.value, ((QDouble) paramObject).value) == 0) {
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
        return Double.hashCode(this.value);
    }

    @Override
    public String toString() {
        return "QDouble(value=" + this.value + ')';
    }
}
