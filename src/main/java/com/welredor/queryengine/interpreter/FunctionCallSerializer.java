/*
 * Reads and writes a FunctionCall as a two-element structure: element 0, named "c", holds the
 * command string, and element 1, named "i", holds the params list, whose items go through
 * QJsonSerializer. The static block builds one shared instance and descriptor. deserialize walks
 * the element indices the input yields, fills temporaries and records one bit per element seen,
 * then builds FunctionCall from the mask and values. serialize writes both elements in index
 * order.
 */
package com.welredor.queryengine.interpreter;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class FunctionCallSerializer implements GeneratedSerializer {
    public static final FunctionCallSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        FunctionCallSerializer serializer = new FunctionCallSerializer();
        INSTANCE = serializer;
        // The element count 2 must match the two addElement calls below; both elements are added
        // with isOptional false.
        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.welredor.queryengine.interpreter.QJson.FunctionCall", serializer, 2);
        serialDesc.addElement("c", false);
        serialDesc.addElement("i", false);
        descriptor = serialDesc;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Object deserialize(G6.c_2 decoder) {
        PluginGeneratedSerialDescriptor serialDesc = descriptor;
        G6.a_2 input;
        input = decoder.h(serialDesc);
        String tmpcommand = null;
        Object tmpparams = null;

        boolean done = true;
        // bit mask of the fields read from the input
        int inputElementClassCastToInt = 0;
        // The loop runs while the flag is true; index -1 clears it, and any index other than -1, 0
        // or 1 throws UnknownFieldException.
        while (done) {
            int index = input.k(serialDesc);
            switch (index) {
                case -1:
                    done = false;
                    break;
                case 0:
                    tmpcommand = input.j(serialDesc, 0);
                    // Each case sets bit 1 << index. Input with both elements gives a mask of 1 |
                    // 2 = 3, and input with only "c" leaves it at 1.
                    inputElementClassCastToInt |= 1;
                    break;
                case 1:
                    kotlinx.serialization.internal.c_2 serializer = new kotlinx.serialization.internal.c_2(QJsonSerializer.INSTANCE, 0);
                    tmpparams = input.w(serialDesc, 1, serializer, tmpparams);
                    inputElementClassCastToInt |= 2;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.a(serialDesc);
        // An element absent from the input reaches the constructor as null, with its bit unset in
        // the mask passed alongside it.
        return new FunctionCall(inputElementClassCastToInt, tmpcommand, (List) tmpparams);
    }

    @Override
    public void serialize(kotlinx.serialization.json.internal.r_2 encoder, Object value0) {
        FunctionCall value = (FunctionCall) value0;
        PluginGeneratedSerialDescriptor serialDesc = descriptor;
        G6.b_2 output = encoder.d(serialDesc);
        kotlinx.serialization.json.internal.r_2 jsonOutput = (kotlinx.serialization.json.internal.r_2) output;
        jsonOutput.t(serialDesc, 0, value.command);
        kotlinx.serialization.internal.c_2 serializer = new kotlinx.serialization.internal.c_2(QJsonSerializer.INSTANCE, 0);
        jsonOutput.p(serialDesc, 1, serializer, value.params);
        output.a(serialDesc);
    }

    @Override
    public KSerializer[] childSerializers() {
        kotlinx.serialization.internal.c_2 serializer = new kotlinx.serialization.internal.c_2(QJsonSerializer.INSTANCE, 0);
        return new KSerializer[]{StringSerializer.INSTANCE, serializer};
    }
}
