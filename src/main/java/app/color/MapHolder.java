/*
 * Wraps one mutable map, created empty with each holder.
 */
package app.color;

import java.util.HashMap;

public final class MapHolder {
    public final HashMap map = new HashMap();
}
