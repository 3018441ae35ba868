/*
 * Descriptor for JsonArray that takes everything from a construct over the JsonElement descriptor
 * except its serial name.
 */
package json

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonElementSerializer

internal object JsonArrayDescriptor :
    SerialDescriptor by kotlinx.serialization.internal.b_2(JsonElementSerializer.descriptor, 1) {
    override val serialName: String = "kotlinx.serialization.json.JsonArray"
}
