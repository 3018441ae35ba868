/*
 * Declares lookup of a property by a list of path segments, in two variants.
 */
package app.script;

import java.util.List;

public interface PropertySource {
    Object getProperty(List<?> pathSegments);

    Object getProperty_(List<?> pathSegments);
}
