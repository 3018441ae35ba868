/*
 * Optional-value holder: map transforms the content, and value returns it.
 */
package com.welredor.queryengine.state;

import kotlin.jvm.functions.Function1;

public interface Maybe {
    Maybe map(Function1 func);

    Object value();
}
