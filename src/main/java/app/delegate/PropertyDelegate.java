/*
 * Declares one operation that reads a delegated value, given its owner and property metadata.
 */
package app.delegate;

import reflect.metadata.KPropertyBase;

public interface PropertyDelegate {
    Object getValue(Object obj, KPropertyBase property);
}
