/*
 * Hands out the shared QueryStateSerializer instance as this type's serializer.
 */
package com.welredor.queryengine.queries;

public final class MetadataCompanion {
  public final kotlinx.serialization.c_2 serializer() {
    return QueryStateSerializer.INSTANCE;
  }
}
