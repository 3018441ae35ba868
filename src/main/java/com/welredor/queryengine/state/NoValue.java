package com.welredor.queryengine.state;

import functions.Fn1;

/**
 * Singleton empty Maybe. map returns this same instance, and value() is always null.
 */
public final class NoValue implements Maybe {
    public static final NoValue INSTANCE = new NoValue();

    @Override
    public final Maybe map(Fn1 func) {
        return StateUtils.mapValue(this, func);
    }

    @Override
    public final Object value() {
        return null;
    }
}
