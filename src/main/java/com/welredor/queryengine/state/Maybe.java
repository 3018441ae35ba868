package com.welredor.queryengine.state;

import functions.Fn1;

/**
 * Value, NoValue or Error. mapValue transforms only a Value and throws for any other subtype.
 */
public interface Maybe {
    Maybe map(Fn1 func);

    Object value();
}
