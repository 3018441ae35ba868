/*
 * Marker subtype of QValue with no members, implemented by the scalar value classes.
 */
package com.welredor.queryengine.interpreter;

public interface QScalar extends QValue {
}
