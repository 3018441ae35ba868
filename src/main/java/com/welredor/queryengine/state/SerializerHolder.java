package com.welredor.queryengine.state;

public final class SerializerHolder {
    /**
     * Returns the shared CRDTStateSerializer.INSTANCE on every call, never a new serializer.
     */
    public final kotlinx.serialization.c_2 serializer() {
        return CRDTStateSerializer.INSTANCE;
    }
}
