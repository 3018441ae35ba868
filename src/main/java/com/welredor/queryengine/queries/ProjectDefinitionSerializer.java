/*
 * Serializer for ProjectDefinition with two required elements: "queries" at index 0 and
 * "queries_metadata" at index 1. Reading loops over element indexes until -1 comes back. It
 * decodes each element with the serializer for its index, records which elements were seen as bits
 * in seenFields, and passes those bits to the ProjectDefinition constructor. Writing emits both
 * elements in index order. The serializer for each index must be the same in reading, in writing
 * and in the child serializer list.
 */
package com.welredor.queryengine.queries;

import java.util.Map;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.b0_2;
import kotlinx.serialization.internal.o0_2;

import com.welredor.queryengine.interpreter.QueryDefinitions;
import com.welredor.queryengine.interpreter.QueryDefinitionsSerializer;

public final class ProjectDefinitionSerializer implements kotlinx.serialization.internal.C_2 {
  public static final ProjectDefinitionSerializer INSTANCE = new ProjectDefinitionSerializer();

  public static final b0_2 descriptor;

  static {
    // The last argument is the element count, and it must match the two elements added below.
    b0_2 generatedDescriptor = new b0_2("com.welredor.queryengine.queries.ProjectDefinition", INSTANCE, 2);
    generatedDescriptor.j("queries", false);
    generatedDescriptor.j("queries_metadata", false);
    descriptor = generatedDescriptor;
  }

  @Override
  public final kotlinx.serialization.descriptors.g_2 a() {
    return descriptor;
  }

  @Override
  public final Object b(G6.c_2 decoder) {
    b0_2 desc = descriptor;
    G6.a_2 composite = decoder.h(desc);
    Object queryDefinitions = null;
    int reading = 1;
    Object metadata = null;
    int seenFields = 0;
    while (reading != 0) {
      int index = composite.k(desc);
      // -1 ends the loop, and any index other than 0 or 1 throws UnknownFieldException.
      if (index != -1) {
        if (index != 0) {
          if (index != 1) {
            throw new UnknownFieldException(index);
          }
          metadata = composite.w(desc, 1, new kotlinx.serialization.internal.E_2(o0_2.a, o0_2.a, 1), metadata);
          // Bit value 2 marks metadata and bit value 1 marks queries, so when both are present
          // seenFields is 3.
          seenFields |= 2;
          continue;
        }
        queryDefinitions = composite.w(desc, 0, QueryDefinitionsSerializer.INSTANCE, queryDefinitions);
        seenFields |= 1;
        continue;
      }
      reading = 0;
    }
    composite.a(desc);
    return new ProjectDefinition(seenFields, (QueryDefinitions) queryDefinitions, (Map) metadata);
  }

  @Override
  public final void c(kotlinx.serialization.json.internal.r_2 encoder, Object value) {
    ProjectDefinition projectDefinition = (ProjectDefinition) value;
    b0_2 desc = descriptor;
    G6.b_2 composite = encoder.d(desc);
    QueryDefinitionsSerializer queriesSerializer = QueryDefinitionsSerializer.INSTANCE;
    QueryDefinitions queries = projectDefinition.queries;
    // The cast requires the composite to be a kotlinx.serialization.json.internal.r_2; any other
    // composite encoder fails here with ClassCastException.
    kotlinx.serialization.json.internal.r_2 jsonEncoder = (kotlinx.serialization.json.internal.r_2) composite;
    jsonEncoder.p(desc, 0, queriesSerializer, queries);
    jsonEncoder.p(desc, 1, new kotlinx.serialization.internal.E_2(o0_2.a, o0_2.a, 1), projectDefinition.queriesMetadata);
    composite.a(desc);
  }

  @Override
  public final kotlinx.serialization.c_2[] d() {
    kotlinx.serialization.internal.E_2 metadataSerializer = new kotlinx.serialization.internal.E_2(o0_2.a, o0_2.a, 1);
    return new kotlinx.serialization.c_2[]{QueryDefinitionsSerializer.INSTANCE, metadataSerializer};
  }
}
