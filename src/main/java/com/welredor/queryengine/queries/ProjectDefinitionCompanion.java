/*
 * Hands out the shared ProjectDefinitionSerializer instance as this type's serializer.
 */
package com.welredor.queryengine.queries;

public final class ProjectDefinitionCompanion {
  public final kotlinx.serialization.c_2 serializer() {
    return ProjectDefinitionSerializer.INSTANCE;
  }
}
