/*
 * Hands out the shared QueryDefinitionsSerializer instance as the serializer for QueryDefinitions.
 */
package com.welredor.queryengine.interpreter;

import kotlinx.serialization.KSerializer;

public final class QueryDefinitionsCompanion {
    public final KSerializer serializer() {
        return QueryDefinitionsSerializer.INSTANCE;
    }
}
