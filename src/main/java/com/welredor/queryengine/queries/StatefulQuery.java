/*
 * Folds each event into a CRDTState, then reads a result back out of that state.
 */
package com.welredor.queryengine.queries;

import com.welredor.queryengine.state.CRDTState;

import app.script.NamedPropertySource;

public interface StatefulQuery {
    CRDTState update(NamedPropertySource event, QueryContext context);

    Object result(CRDTState state, QueryContext context);
}
