/*
 * Declares how opaque script values are converted to booleans, numbers, strings, times, array
 * elements or lengths and property sources, and how a property is looked up on such a value by
 * path.
 */
package app.script;

import java.util.List;

public interface ValueOperations {
    Object arrayIndex(Object arrayValue, int index);

    Integer arrayLength(Object arrayValue);

    Boolean asBoolean(Object value);

    Double asNumber(Object value);

    PropertySource asPropertyObject(Object objectValue);

    String asString(Object value);

    Long asTime(Object timeValue);

    Object getProperty(Object objectValue, List<?> pathSegments);
}
