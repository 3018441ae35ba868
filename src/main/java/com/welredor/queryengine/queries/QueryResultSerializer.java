package com.welredor.queryengine.queries;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.b0_2;

public final class QueryResultSerializer implements kotlinx.serialization.internal.C_2 {
  public static final QueryResultSerializer INSTANCE = new QueryResultSerializer();

  public static final b0_2 descriptor;

  static {
    // The descriptor has one element, "result", at index 0; methods b and c both address it by
    // that index.
    b0_2 generatedDescriptor = new b0_2("com.welredor.queryengine.queries.QueryResult", INSTANCE, 1);
    generatedDescriptor.j("result", false);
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
    int reading = 1;
    int seenFields = 0;
    boolean result = false;
    // Element indices are read until -1. Any index other than 0 throws UnknownFieldException, so
    // unexpected fields are rejected rather than skipped.
    while (reading != 0) {
      int index = composite.k(desc);
      if (index != -1) {
        if (index != 0) {
          throw new UnknownFieldException(index);
        }
        result = composite.z(desc, 0);
        // Bit 0 records that "result" was read. QueryResult refuses to build when this bit is
        // missing.
        seenFields = 1;
        continue;
      }
      reading = 0;
    }
    composite.a(desc);
    return new QueryResult(seenFields, result);
  }

  @Override
  public final void c(kotlinx.serialization.json.internal.r_2 encoder, Object value) {
    QueryResult queryResult = (QueryResult) value;
    b0_2 desc = descriptor;
    G6.b_2 composite = encoder.d(desc);
    boolean result = queryResult.result;
    kotlinx.serialization.json.internal.r_2 jsonEncoder = (kotlinx.serialization.json.internal.r_2) composite;
    jsonEncoder.i(desc, 0);
    jsonEncoder.e(result);
    composite.a(desc);
  }

  @Override
  public final kotlinx.serialization.c_2[] d() {
    return new kotlinx.serialization.c_2[]{kotlinx.serialization.internal.f_2.a};
  }
}
