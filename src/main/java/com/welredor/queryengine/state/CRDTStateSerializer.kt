/*
 * Converts CRDTState to and from a JSON tree. Writing builds JSON with StateUtils.toJson,
 * simplifies it and encodes the element. Reading decodes a JSON element and hands it to
 * CrdtOps.parseNode. The descriptor reuses the JSON element layout under the name CRDTState.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

object CRDTStateSerializer : KSerializer<CRDTState> {
    override val descriptor: SerialDescriptor =
        SerialDescriptor("CRDTState", JsonElement.serializer().descriptor)

    override fun deserialize(decoder: Decoder): CRDTState {
        val json = decoder.decodeSerializableValue(JsonElement.serializer())

        return CrdtOps.parseNode(parsed = json)
    }

    override fun serialize(encoder: Encoder, value: CRDTState) {
        val json = StateUtils.simplifyJson(StateUtils.toJson(value))

        encoder.encodeSerializableValue(JsonElement.serializer(), json)
    }
}
