/*
 * Holds two int indexes with presence bits and turns them into either a JVM field signature
 * message or a JVM method signature message, chosen once by kind. Every method branches on kind
 * the same way: 0 takes the field path and any other value takes the method path. Merging copies
 * only the indexes that a message reports as present. Building copies the presence bits and both
 * indexes into a new message, and b() also rejects a message that is not initialized.
 * PropertySignatureBuilder uses one of these to combine two field signatures.
 */
package app.proto.jvm;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmFieldSignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmMethodSignature;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;
import kotlin.reflect.jvm.internal.impl.protobuf.e_2;
import kotlin.reflect.jvm.internal.impl.protobuf.g_2;
import kotlin.reflect.jvm.internal.impl.protobuf.i_2;
import kotlin.reflect.jvm.internal.impl.protobuf.s_2;
import kotlin.reflect.jvm.internal.impl.protobuf.t_2;

public final class FieldSignatureBuilder extends i_2 implements t_2 {

  // 0 builds field signatures, any other value builds method signatures
  public final int kind;

  /**
   * Presence bits: 1 means descIndex was set and 2 means nameIndex was set; no other bit is read
   * or written.
   */
  public int bitField;

  public int descIndex;

  public int nameIndex;

  public FieldSignatureBuilder(int kind) {
    this.kind = kind;
  }

  @Override
  public s_2 b() {
    // Builds through the path chosen by kind and throws UninitializedMessageException instead of
    // returning a message whose isInitialized() is false.
    switch (kind) {
      case 0: {
        JvmProtoBuf$JvmFieldSignature result;
        result = buildFieldSignature();
        if (!result.isInitialized()) {
          UninitializedMessageException exception;
          exception = new UninitializedMessageException();
          throw exception;
        }
        return result;
      }
      default: {
        JvmProtoBuf$JvmMethodSignature result;
        result = buildMethodSignature();
        if (!result.isInitialized()) {
          UninitializedMessageException exception;
          exception = new UninitializedMessageException();
          throw exception;
        }
        return result;
      }
    }
  }

  @Override
  public i_2 c(e_2 input, g_2 extensionRegistry) throws InvalidProtocolBufferException {
    // Parses one message of the kind's type from input and merges it into this builder. The
    // finally block merges even when parsing fails, using the object the exception's a() returns
    // if that is not null, and the parse error then propagates.
    switch (kind) {
      case 0: {
        JvmProtoBuf$JvmFieldSignature parsed = null;
        JvmProtoBuf$JvmFieldSignature.b.getClass();
        try {
          parsed = new JvmProtoBuf$JvmFieldSignature(input);
        } catch (InvalidProtocolBufferException ex) {
          parsed = (JvmProtoBuf$JvmFieldSignature) ex.a();
          throw ex;
        } finally {
          if (parsed != null) {
            mergeFieldSignature(parsed);
          }
        }
        return this;
      }
      default: {
        JvmProtoBuf$JvmMethodSignature parsed = null;
        JvmProtoBuf$JvmMethodSignature.b.getClass();
        try {
          parsed = new JvmProtoBuf$JvmMethodSignature(input);
        } catch (InvalidProtocolBufferException ex) {
          parsed = (JvmProtoBuf$JvmMethodSignature) ex.a();
          throw ex;
        } finally {
          if (parsed != null) {
            mergeMethodSignature(parsed);
          }
        }
        return this;
      }
    }
  }

  @Override
  public Object clone() {
    // Copies state by building a message and merging it into a fresh builder. Any non-zero kind
    // becomes 1 in the copy, which behaves the same because only 0 is tested; for example, kind 5
    // clones to kind 1.
    switch (kind) {
      case 0: {
        FieldSignatureBuilder builder = new FieldSignatureBuilder(0);
        builder.mergeFieldSignature(buildFieldSignature());
        return builder;
      }
      default: {
        FieldSignatureBuilder builder = new FieldSignatureBuilder(1);
        builder.mergeMethodSignature(buildMethodSignature());
        return builder;
      }
    }
  }

  @Override
  public i_2 d(GeneratedMessageLite message) {
    // The cast throws ClassCastException when the message type does not match kind, for example
    // when a method signature is given to a kind 0 builder.
    switch (kind) {
      case 0:
        mergeFieldSignature((JvmProtoBuf$JvmFieldSignature) message);
        return this;
      default:
        mergeMethodSignature((JvmProtoBuf$JvmMethodSignature) message);
        return this;
    }
  }

  public JvmProtoBuf$JvmFieldSignature buildFieldSignature() {
    JvmProtoBuf$JvmFieldSignature result = new JvmProtoBuf$JvmFieldSignature(this);
    // Only bits 1 and 2 are carried over. Both indexes are handed to the message whether or not
    // their bit is set, so a fresh builder yields indexes 0 with presence 0, and bitField 2 gives
    // presence 2.
    int from = bitField;
    int to = 0;
    if ((from & 1) == 1) {
      to |= 1;
    }
    JvmProtoBuf$JvmFieldSignature.d(result, descIndex);
    if ((from & 2) == 2) {
      to |= 2;
    }
    JvmProtoBuf$JvmFieldSignature.e(result, nameIndex);
    JvmProtoBuf$JvmFieldSignature.f(result, to);
    return result;
  }

  public JvmProtoBuf$JvmMethodSignature buildMethodSignature() {
    JvmProtoBuf$JvmMethodSignature result = new JvmProtoBuf$JvmMethodSignature(this);
    // Same bit copying as buildFieldSignature, applied to a method signature message.
    int from = bitField;
    int to = 0;
    if ((from & 1) == 1) {
      to |= 1;
    }
    JvmProtoBuf$JvmMethodSignature.d(result, descIndex);
    if ((from & 2) == 2) {
      to |= 2;
    }
    JvmProtoBuf$JvmMethodSignature.e(result, nameIndex);
    JvmProtoBuf$JvmMethodSignature.f(result, to);
    return result;
  }

  public void mergeFieldSignature(JvmProtoBuf$JvmFieldSignature value) {
    // Returns at once for the very instance stored in JvmFieldSignature.a, leaving this builder
    // unchanged.
    if (value == JvmProtoBuf$JvmFieldSignature.a) return;
    // Only the indexes the incoming message reports as present overwrite ours, so merging a
    // message that has just the name set keeps the current descIndex and its bit.
    if (value.k()) {
      int index = value.i();
      bitField |= 1;
      descIndex = index;
    }
    if (value.j()) {
      int index = value.h();
      bitField |= 2;
      nameIndex = index;
    }
    a = a.b(JvmProtoBuf$JvmFieldSignature.g(value));
  }

  public void mergeMethodSignature(JvmProtoBuf$JvmMethodSignature value) {
    // Same rules as mergeFieldSignature: the a instance is ignored, and only present indexes
    // overwrite.
    if (value == JvmProtoBuf$JvmMethodSignature.a) return;
    if (value.k()) {
      int index = value.i();
      bitField |= 1;
      descIndex = index;
    }
    if (value.j()) {
      int index = value.h();
      bitField |= 2;
      nameIndex = index;
    }
    a = a.b(JvmProtoBuf$JvmMethodSignature.g(value));
  }
}
