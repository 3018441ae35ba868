/*
 * Boolean query scalar with value equality; hashCode maps true to 1 and false to 0.
 */
package com.welredor.queryengine.interpreter;

public final class QBoolean implements QScalar {
    public final boolean value;

    public QBoolean(boolean value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object paramObject) {
        if (this != paramObject) {
            if (paramObject instanceof QBoolean) {
                // Equal only to another QBoolean holding the same flag; a QLong or any other type
                // never matches.
                if (this.value == ((QBoolean) paramObject).value) {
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
        return this.value ? 1 : 0;
    }

    @Override
    public String toString() {
        return "QBoolean(value=" + this.value + ')';
    }
}
