/*
 * Marker type for evaluation state; WindowQuery casts it to EvaluationContext.
 */
package com.welredor.queryengine.queries;

public interface QueryContext {
}
