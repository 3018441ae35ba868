/*
 * Pairs a name with a concurrent map of values; both stay null until a caller assigns them.
 */
package app.cache3;

import java.util.concurrent.ConcurrentHashMap;

public final class KeyedCache {
    public String name;
    public ConcurrentHashMap values;
}
