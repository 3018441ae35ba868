/*
 * Returns the shared CRDTStateSerializer instance as a kotlinx KSerializer.
 */
package com.welredor.queryengine.state;

public final class SerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return CRDTStateSerializer.INSTANCE;
    }
}
