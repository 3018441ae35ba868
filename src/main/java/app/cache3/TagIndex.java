/*
 * Pairs a name with a hash set of tags; both stay null until a caller assigns them.
 */
package app.cache3;

import java.util.HashSet;

public final class TagIndex {
    public String name;
    public HashSet tags;
}
