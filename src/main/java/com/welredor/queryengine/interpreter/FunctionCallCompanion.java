/*
 * Hands out the shared FunctionCallSerializer instance as the serializer for FunctionCall.
 */
package com.welredor.queryengine.interpreter;

import kotlinx.serialization.KSerializer;

public final class FunctionCallCompanion {
    public final KSerializer serializer() {
        return FunctionCallSerializer.INSTANCE;
    }
}
