/*
 * kotlinx.serialization serializer for QueryResult, whose single required element is the boolean
 * "result". Deserializing reads elements until the decoder reports -1, stores the boolean and sets
 * seenFields. It then leaves it to the QueryResult constructor to throw if the field never
 * arrived. Serializing always writes the one element. The descriptor, the decoding, the encoding
 * and childSerializers all rely on that element being at index 0.
 */
package com.welredor.queryengine.queries;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class QueryResultSerializer implements GeneratedSerializer<QueryResult> {
  public static final QueryResultSerializer INSTANCE = new QueryResultSerializer();

  public static final PluginGeneratedSerialDescriptor descriptor;

  static {
    // The descriptor has one element, "result", at index 0; deserialize and serialize both address
    // it by that index.
    PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.welredor.queryengine.queries.QueryResult", INSTANCE, 1);
    generatedDescriptor.addElement("result", false);
    descriptor = generatedDescriptor;
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public final QueryResult deserialize(Decoder decoder) {
    PluginGeneratedSerialDescriptor desc = descriptor;
    CompositeDecoder composite = decoder.beginStructure(desc);
    int reading = 1;
    int seenFields = 0;
    // The starting false is never returned on its own: if no element arrives, seenFields stays 0
    // and the constructor throws.
    boolean result = false;
    while (reading != 0) {
      // Any index other than 0 or -1 throws UnknownFieldException, so the decoder cannot report
      // extra elements without failing.
      int index = composite.decodeElementIndex(desc);
      if (index != -1) {
        if (index != 0) {
          throw new UnknownFieldException(index);
        }
        result = composite.decodeBooleanElement(desc, 0);
        seenFields = 1;
        continue;
      }
      reading = 0;
    }
    composite.endStructure(desc);
    return new QueryResult(seenFields, result);
  }

  @Override
  public final void serialize(Encoder encoder, QueryResult queryResult) {
    PluginGeneratedSerialDescriptor desc = descriptor;
    CompositeEncoder composite = encoder.beginStructure(desc);
    composite.encodeBooleanElement(desc, 0, queryResult.result);
    composite.endStructure(desc);
  }

  @Override
  public final KSerializer[] childSerializers() {
    return new KSerializer[]{BooleanSerializer.INSTANCE};
  }

  @Override
  public final KSerializer[] typeParametersSerializers() {
    // QueryResult has no type parameters, so the array is empty.
    return new KSerializer[0];
  }
}
