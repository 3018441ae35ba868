/*
 * Groups a cache name with a concurrent entry map and an ordering list, both created with initial
 * capacity 16.
 */
package app.cache3;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class CacheStore {
    public String name;
    public final ConcurrentHashMap entries = new ConcurrentHashMap(16);
    public ArrayList order = new ArrayList(16);
}
