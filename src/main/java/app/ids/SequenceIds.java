/*
 * Exposes the constant 0 as initialValue, set when the class loads.
 */
package app.ids;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class SequenceIds {
    public static final int initialValue;

    static {
        initialValue = 0;
        new AtomicInteger(1);
    }
}
