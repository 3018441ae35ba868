/*
 * KSerializer for JsonArray that refuses non-JSON encoders and decoders by checking them through
 * SectionComponents before any work. Decoding reads a List of JsonElement through c_2, built on
 * JsonElementSerializer, and wraps it in a JsonArray. Encoding hands the array to the same
 * construct. Its descriptor is the shared JsonArrayDescriptor.
 */
package json

import checks.SectionComponents
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonElementSerializer

public object JsonArraySerializer : KSerializer<JsonArray> {
    override val descriptor: SerialDescriptor = JsonArrayDescriptor

    override fun deserialize(decoder: Decoder): JsonArray {
        SectionComponents.verifyJsonDecoder(decoder)
        @Suppress("UNCHECKED_CAST")
        val list = kotlinx.serialization.internal.c_2(JsonElementSerializer, 0).b(decoder) as List<JsonElement>
        // The unchecked cast is trusted here, so the JsonArray holds whatever elements c_2
        // returned.
        return JsonArray(list)
    }

    override fun serialize(encoder: Encoder, value: JsonArray) {
        SectionComponents.verifyJsonEncoder(encoder)
        kotlinx.serialization.internal.c_2(JsonElementSerializer, 0).c(encoder, value)
    }
}
