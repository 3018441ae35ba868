/*
 * Reads and writes QueryDefinitions as an eight-element structure. The elements are a queries map
 * with FunctionCall values, several string lookups, a nested properties lookup, an optional
 * ahoCorasickLookup, an eventSegments map, stateSyncReplays and an optional subexpressionsLookup
 * of QValue items. The static block builds one shared instance and descriptor. deserialize,
 * serialize and childSerializers all address elements by the same index order 0 to 7, so adding,
 * removing or reordering an element means changing all three together with the descriptor.
 */
package com.welredor.queryengine.interpreter;

import java.util.List;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.E_2;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.J_2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class QueryDefinitionsSerializer implements GeneratedSerializer {
    public static final QueryDefinitionsSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        QueryDefinitionsSerializer serializer = new QueryDefinitionsSerializer();
        INSTANCE = serializer;
        // The count 8 must match the eight addElement calls that follow, and each element's
        // position fixes the index used in the switch below.
        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.welredor.queryengine.interpreter.QueryDefinitions", serializer, 8);
        serialDesc.addElement("queries", false);
        serialDesc.addElement("literalsLookup", false);
        serialDesc.addElement("eventsLookup", false);
        serialDesc.addElement("propertiesLookup", false);
        // Only indices 4 and 7 are added with isOptional true; the other six elements are
        // required.
        serialDesc.addElement("ahoCorasickLookup", true);
        serialDesc.addElement("eventSegments", false);
        serialDesc.addElement("stateSyncReplays", false);
        serialDesc.addElement("subexpressionsLookup", true);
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
        // Each temporary starts null, so any element missing from the input reaches the
        // QueryDefinitions constructor as null.
        Object tmpqueries = null;
        Object tmpliteralsLookup = null;
        Object tmpeventsLookup = null;
        Object tmppropertiesLookup = null;
        Object tmpahoCorasickLookup = null;
        Object tmpeventSegments = null;
        Object tmpstateSyncReplays = null;
        Object tmpsubexpressionsLookup = null;


        boolean done = true;
        // bit mask of the fields read from the input
        int inputElementClassCastToInt = 0;

        // The loop runs until the input yields -1; an index outside 0 to 7 throws
        // UnknownFieldException.
        while (done) {
            int index = input.k(serialDesc);
            switch (index) {
                case -1:
                    done = false;
                    break;
                case 0:
                    E_2 mapSerializer = new E_2(StringSerializer.INSTANCE, FunctionCallSerializer.INSTANCE, 1);
                    tmpqueries = input.w(serialDesc, 0, mapSerializer, tmpqueries);
                    // Each case sets bit 1 << index, from 1 for queries up to 128 for
                    // subexpressionsLookup.
                    inputElementClassCastToInt |= 1;
                    break;
                case 1:
                    kotlinx.serialization.internal.c_2 serializer1 = new kotlinx.serialization.internal.c_2(StringSerializer.INSTANCE, 0);
                    tmpliteralsLookup = input.w(serialDesc, 1, serializer1, tmpliteralsLookup);
                    inputElementClassCastToInt |= 2;
                    break;
                case 2:
                    kotlinx.serialization.internal.c_2 serializer2 = new kotlinx.serialization.internal.c_2(StringSerializer.INSTANCE, 0);
                    tmpeventsLookup = input.w(serialDesc, 2, serializer2, tmpeventsLookup);
                    inputElementClassCastToInt |= 4;
                    break;
                case 3:
                    // Element 3 nests the string construct one level deeper than elements 1 and 2,
                    // and the result is still cast to List.
                    kotlinx.serialization.internal.c_2 serializer3 = new kotlinx.serialization.internal.c_2(
                            new kotlinx.serialization.internal.c_2(StringSerializer.INSTANCE, 0), 0);
                    tmppropertiesLookup = input.w(serialDesc, 3, serializer3, tmppropertiesLookup);
                    inputElementClassCastToInt |= 8;
                    break;
                case 4:
                    // Element 4 nests three levels deep around a construct built from
                    // StringSerializer and J_2.a.
                    kotlinx.serialization.internal.c_2 serializer4 = new kotlinx.serialization.internal.c_2(
                            new kotlinx.serialization.internal.c_2(new E_2(StringSerializer.INSTANCE, J_2.a, 1), 0), 0);
                    // Element 4 is read through C rather than w, the same call element 7 uses;
                    // these are the two elements marked optional.
                    tmpahoCorasickLookup = input.C(serialDesc, 4, serializer4, tmpahoCorasickLookup);
                    inputElementClassCastToInt |= 16;
                    break;
                case 5:
                    StringSerializer eventSegmentsSerializer1 = StringSerializer.INSTANCE;
                    // The same StringSerializer instance serves both arguments of the element 5
                    // construct, and the result is cast to Map.
                    E_2 eventSegmentsSerializer2 = new E_2(
                            eventSegmentsSerializer1,
                            new kotlinx.serialization.internal.c_2(eventSegmentsSerializer1, 0),
                            1
                    );
                    tmpeventSegments = input.w(serialDesc, 5, eventSegmentsSerializer2, tmpeventSegments);
                    inputElementClassCastToInt |= 32;
                    break;
                case 6:
                    kotlinx.serialization.internal.c_2 serializer5 = new kotlinx.serialization.internal.c_2(StringSerializer.INSTANCE, 0);
                    tmpstateSyncReplays = input.w(serialDesc, 6, serializer5, tmpstateSyncReplays);
                    inputElementClassCastToInt |= 64;
                    break;
                case 7:
                    kotlinx.serialization.internal.c_2 serializer = new kotlinx.serialization.internal.c_2(QJsonSerializer.INSTANCE, 0);
                    tmpsubexpressionsLookup = input.C(serialDesc, 7, serializer, tmpsubexpressionsLookup);
                    inputElementClassCastToInt |= 128;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.a(serialDesc);
        // Example: input holding every required element but neither optional one gives a mask of
        // 1+2+4+8+32+64 = 111, and input holding all eight gives 255.
        return new QueryDefinitions(inputElementClassCastToInt, (Map) tmpqueries, (List) tmpliteralsLookup,
                (List) tmpeventsLookup, (List) tmppropertiesLookup, (List) tmpahoCorasickLookup,
                (Map) tmpeventSegments, (List) tmpstateSyncReplays, (List) tmpsubexpressionsLookup);
    }

    @Override
    public void serialize(kotlinx.serialization.json.internal.r_2 encoder, Object value0) {
        QueryDefinitions value = (QueryDefinitions) value0;
        PluginGeneratedSerialDescriptor serialDesc = descriptor;
        // Elements are written in index order 0 to 7, using the same serializer shapes as
        // deserialize so the output reads back through it.
        G6.b_2 output = encoder.d(serialDesc);
        kotlinx.serialization.json.internal.r_2 jsonOutput = (kotlinx.serialization.json.internal.r_2) output;
        E_2 mapSerializer = new E_2(StringSerializer.INSTANCE, FunctionCallSerializer.INSTANCE, 1);
        // Required elements are written unconditionally through p, even when the field is null.
        jsonOutput.p(serialDesc, 0, mapSerializer, value.queries);
        jsonOutput.p(serialDesc, 1, new kotlinx.serialization.internal.c_2(StringSerializer.INSTANCE, 0), value.literalsLookup);
        jsonOutput.p(serialDesc, 2, new kotlinx.serialization.internal.c_2(StringSerializer.INSTANCE, 0), value.eventsLookup);
        jsonOutput.p(serialDesc, 3, new kotlinx.serialization.internal.c_2(
                new kotlinx.serialization.internal.c_2(StringSerializer.INSTANCE, 0), 0), value.propertiesLookup);
        // optional fields are written only when defaults are encoded or the value is set
        boolean encodeDefault = jsonOutput.c(serialDesc);
        List ahoCorasickLookup;
        // Example: if c returns false and ahoCorasickLookup is null, element 4 is skipped and the
        // output has seven elements; a non-null list is written whatever c returns.
        if (encodeDefault || value.ahoCorasickLookup != null) {
            ahoCorasickLookup = value.ahoCorasickLookup;
            kotlinx.serialization.internal.c_2 ahoCorasickLookupSerializer = new kotlinx.serialization.internal.c_2(
                    new kotlinx.serialization.internal.c_2(
                            new E_2(
                                    StringSerializer.INSTANCE,
                                    J_2.a,
                                    1
                            ),
                            0
                    ),
                    0
            );
            // Optional elements are written through b, unlike the required ones.
            jsonOutput.b(serialDesc, 4, ahoCorasickLookupSerializer, ahoCorasickLookup);
        }

        StringSerializer eventSegmentsSerializer1 = StringSerializer.INSTANCE;
        E_2 eventSegmentsSerializer2 = new E_2(
                eventSegmentsSerializer1,
                new kotlinx.serialization.internal.c_2(eventSegmentsSerializer1, 0),
                1
        );
        // eventSegments and stateSyncReplays are required and written without any check.
        jsonOutput.p(serialDesc, 5, eventSegmentsSerializer2, value.eventSegments);
        jsonOutput.p(serialDesc, 6, new kotlinx.serialization.internal.c_2(StringSerializer.INSTANCE, 0), value.stateSyncReplays);
        // c is queried again before element 7 rather than reusing the earlier result.
        encodeDefault = jsonOutput.c(serialDesc);
        if (encodeDefault || value.subexpressionsLookup != null) {

            kotlinx.serialization.internal.c_2 serializer = new kotlinx.serialization.internal.c_2(QJsonSerializer.INSTANCE, 0);
            jsonOutput.b(serialDesc, 7, serializer, value.subexpressionsLookup);
        }
        output.a(serialDesc);
    }

    /**
     * Returns one serializer per element, in the same index order as the descriptor.
     */
    @Override
    public KSerializer[] childSerializers() {
        E_2 mapSerializer = new E_2(
                StringSerializer.INSTANCE,
                FunctionCallSerializer.INSTANCE,
                1
        );
        kotlinx.serialization.internal.c_2 serializer1 = new kotlinx.serialization.internal.c_2(StringSerializer.INSTANCE, 0);
        kotlinx.serialization.internal.c_2 serializer2 = new kotlinx.serialization.internal.c_2(StringSerializer.INSTANCE, 0);
        kotlinx.serialization.internal.c_2 serializer3 = new kotlinx.serialization.internal.c_2(
                new kotlinx.serialization.internal.c_2(StringSerializer.INSTANCE, 0), 0);
        // Only the two optional elements, 4 and 7, are wrapped in P6.i_2.E; the other six are
        // returned as built.
        KSerializer serializer4 = P6.i_2.E(
                new kotlinx.serialization.internal.c_2(
                        new kotlinx.serialization.internal.c_2(
                                new E_2(
                                        StringSerializer.INSTANCE,
                                        J_2.a,
                                        1
                                ),
                                0
                        ),
                        0

                )
        );
        StringSerializer eventSegmentsSerializer1 = StringSerializer.INSTANCE;
        E_2 eventSegmentsSerializer2 = new E_2(
                eventSegmentsSerializer1,
                new kotlinx.serialization.internal.c_2(eventSegmentsSerializer1, 0),
                1
        );
        kotlinx.serialization.internal.c_2 serializer5 = new kotlinx.serialization.internal.c_2(StringSerializer.INSTANCE, 0);
        KSerializer serializer6 = P6.i_2.E(
                new kotlinx.serialization.internal.c_2(QJsonSerializer.INSTANCE, 0)
        );
        // Array positions 0 to 7 must line up with the descriptor's element indices.
        return new KSerializer[]{mapSerializer, serializer1, serializer2, serializer3,
                serializer4, eventSegmentsSerializer2, serializer5, serializer6};
    }
}
