/*
 * Collects up to five nested signatures of a JVM property, one field signature and four method
 * signatures, each with a presence bit, and builds them into a property signature message.
 * Instances should come from create(), which fills every slot with the shared a instance of its
 * type; a builder made with the bare constructor starts with null slots. Merging either replaces a
 * slot or, when the slot already holds a set value, combines the two nested signatures index by
 * index. Building copies the slots and their bits into a new message.
 */
package app.proto.jvm;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmFieldSignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmMethodSignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmPropertySignature;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;
import kotlin.reflect.jvm.internal.impl.protobuf.e_2;
import kotlin.reflect.jvm.internal.impl.protobuf.g_2;
import kotlin.reflect.jvm.internal.impl.protobuf.i_2;
import kotlin.reflect.jvm.internal.impl.protobuf.s_2;
import kotlin.reflect.jvm.internal.impl.protobuf.t_2;

public final class PropertySignatureBuilder extends i_2 implements t_2 {

  /**
   * Bits 1, 2, 4, 8 and 16 mark fieldSignature, syntheticMethod, getter, setter and delegate as
   * set, in that order.
   */
  public int bitField;

  public JvmProtoBuf$JvmFieldSignature fieldSignature;

  public JvmProtoBuf$JvmMethodSignature syntheticMethod;

  public JvmProtoBuf$JvmMethodSignature getter;

  public JvmProtoBuf$JvmMethodSignature setter;

  public JvmProtoBuf$JvmMethodSignature delegate;

  @Override
  public s_2 b() {
    // Throws UninitializedMessageException rather than return a message whose isInitialized() is
    // false.
    JvmProtoBuf$JvmPropertySignature result;
    result = buildPropertySignature();
    if (!result.isInitialized()) {
      UninitializedMessageException exception;
      exception = new UninitializedMessageException();
      throw exception;
    }
    return result;
  }

  @Override
  public i_2 c(e_2 input, g_2 extensionRegistry) throws InvalidProtocolBufferException {
    // Parses with both input and extensionRegistry. As in the field builder, whatever the
    // exception's a() gives is merged in the finally block before the parse error propagates.
    JvmProtoBuf$JvmPropertySignature parsed = null;
    JvmProtoBuf$JvmPropertySignature.b.getClass();
    try {
      parsed = new JvmProtoBuf$JvmPropertySignature(input, extensionRegistry);
    } catch (InvalidProtocolBufferException ex) {
      parsed = (JvmProtoBuf$JvmPropertySignature) ex.a();
      throw ex;
    } finally {
      if (parsed != null) {
        mergePropertySignature(parsed);
      }
    }
    return this;
  }

  @Override
  public Object clone() {
    // Starts from create() so that slots left unset by the merge hold the a instances instead of
    // null.
    PropertySignatureBuilder builder;
    builder = create();
    builder.mergePropertySignature(buildPropertySignature());
    return builder;
  }

  @Override
  public i_2 d(GeneratedMessageLite message) {
    // The cast throws ClassCastException for any message that is not a property signature.
    mergePropertySignature((JvmProtoBuf$JvmPropertySignature) message);
    return this;
  }

  public final JvmProtoBuf$JvmPropertySignature buildPropertySignature() {
    JvmProtoBuf$JvmPropertySignature result;
    result = new JvmProtoBuf$JvmPropertySignature(this);
    int from;
    // Copies the five low bits, and each slot is passed to the message whether or not its bit is
    // set. With bitField 5 the presence word is 5, marking the field signature and the getter,
    // while the other three slots still go in as they are.
    from = bitField;
    int to = 0;
    if ((from & 1) == 1) {
      to |= 1;
    }
    JvmProtoBuf$JvmPropertySignature.d(result, fieldSignature);
    if ((from & 2) == 2) {
      to |= 2;
    }
    JvmProtoBuf$JvmPropertySignature.e(result, syntheticMethod);
    if ((from & 4) == 4) {
      to |= 4;
    }
    JvmProtoBuf$JvmPropertySignature.f(result, getter);
    if ((from & 8) == 8) {
      to |= 8;
    }
    JvmProtoBuf$JvmPropertySignature.g(result, setter);
    if ((from & 16) == 16) {
      to |= 16;
    }
    JvmProtoBuf$JvmPropertySignature.h(result, delegate);
    JvmProtoBuf$JvmPropertySignature.i(result, to);
    return result;
  }

  /**
   * Use this instead of the bare constructor; it is the only place where every slot gets a
   * non-null starting value.
   */
  public static PropertySignatureBuilder create() {
    PropertySignatureBuilder builder = new PropertySignatureBuilder();
    builder.fieldSignature = JvmProtoBuf$JvmFieldSignature.a;
    JvmProtoBuf$JvmMethodSignature defaultMethod = JvmProtoBuf$JvmMethodSignature.a;
    builder.syntheticMethod = defaultMethod;
    builder.getter = defaultMethod;
    builder.setter = defaultMethod;
    builder.delegate = defaultMethod;
    return builder;
  }

  public final void mergePropertySignature(JvmProtoBuf$JvmPropertySignature signature) {
    // Returns at once for the very instance in JvmPropertySignature.a.
    if (signature == JvmProtoBuf$JvmPropertySignature.a) return;
    if (signature.q()) {
      JvmProtoBuf$JvmFieldSignature signaturesg;
      signaturesg = signature.l();
      // A nested merge happens only when the slot was already set and is not the a instance;
      // otherwise the incoming signature replaces the slot. Example: an existing slot with
      // descIndex 3 and nameIndex 5, merged with an incoming one that has only nameIndex 7, gives
      // descIndex 3 and nameIndex 7.
      if ((bitField & 1) == 1
              && fieldSignature != JvmProtoBuf$JvmFieldSignature.a) {
        // Merging ours first and the incoming one second lets the incoming indexes win wherever
        // both are present.
        FieldSignatureBuilder builder = new FieldSignatureBuilder(0);
        builder.mergeFieldSignature(fieldSignature);
        builder.mergeFieldSignature(signaturesg);
        fieldSignature = builder.buildFieldSignature();
      } else {
        fieldSignature = signaturesg;
      }
      // The bit is set after either branch, so a slot counts as present even when the incoming
      // value is the a instance.
      bitField |= 1;
    }
    if (signature.t()) {
      JvmProtoBuf$JvmMethodSignature methods;
      methods = signature.o();
      // Each method slot follows the same rule, merging through the builder that
      // JvmMethodSignature.l returns for the current value and then storing its built result.
      if ((bitField & 2) == 2
              && syntheticMethod != JvmProtoBuf$JvmMethodSignature.a) {
        FieldSignatureBuilder builder = JvmProtoBuf$JvmMethodSignature.l(syntheticMethod);
        builder.mergeMethodSignature(methods);
        syntheticMethod = builder.buildMethodSignature();
      } else {
        syntheticMethod = methods;
      }
      bitField |= 2;
    }
    if (signature.r()) {
      JvmProtoBuf$JvmMethodSignature methods;
      methods = signature.m();
      if ((bitField & 4) == 4
              && getter != JvmProtoBuf$JvmMethodSignature.a) {
        FieldSignatureBuilder builder = JvmProtoBuf$JvmMethodSignature.l(getter);
        builder.mergeMethodSignature(methods);
        getter = builder.buildMethodSignature();
      } else {
        getter = methods;
      }
      bitField |= 4;
    }
    if (signature.s()) {
      JvmProtoBuf$JvmMethodSignature methods;
      methods = signature.n();
      if ((bitField & 8) == 8
              && setter != JvmProtoBuf$JvmMethodSignature.a) {
        FieldSignatureBuilder builder = JvmProtoBuf$JvmMethodSignature.l(setter);
        builder.mergeMethodSignature(methods);
        setter = builder.buildMethodSignature();
      } else {
        setter = methods;
      }
      bitField |= 8;
    }
    if (signature.p()) {
      JvmProtoBuf$JvmMethodSignature methods;
      methods = signature.k();
      if ((bitField & 16) == 16
              && delegate != JvmProtoBuf$JvmMethodSignature.a) {
        FieldSignatureBuilder builder = JvmProtoBuf$JvmMethodSignature.l(delegate);
        builder.mergeMethodSignature(methods);
        delegate = builder.buildMethodSignature();
      } else {
        delegate = methods;
      }
      bitField |= 16;
    }
    a = a.b(JvmProtoBuf$JvmPropertySignature.j(signature));
  }
}
