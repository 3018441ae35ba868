/*
 * Null query scalar exposed as one shared INSTANCE; equality is inherited identity comparison.
 */
package com.welredor.queryengine.interpreter;

public final class QNull implements QScalar {
    public static final QNull INSTANCE;

    static {
        QNull instance = new QNull();
        INSTANCE = instance;
    }
}
