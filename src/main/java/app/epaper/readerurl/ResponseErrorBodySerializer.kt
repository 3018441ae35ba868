/*
 * Converts ResponseErrorBody, an error payload with optional code and message, to and from
 * kotlinx.serialization formats. deserialize pulls elements in decoder order, tracks which ones
 * arrived in a two-bit mask, and builds the body from the mask and the values. serialize wraps the
 * class's write$Self call in beginStructure and endStructure.
 */
package app.epaper.readerurl

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import sg.com.selsadex.platform.android.epaper.data.readerurl.ResponseErrorBody

@InternalSerializationApi
object ResponseErrorBodySerializer : GeneratedSerializer<ResponseErrorBody> {
    /**
     * code takes index 0 and message takes index 1. Both are optional, so an empty object decodes
     * with both fields null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("sg.com.selsadex.platform.android.epaper.data.readerurl.ResponseErrorBody", ResponseErrorBodySerializer, 2).apply {
        addElement("code", true)
        addElement("message", true)
    }

    /**
     * Order matches the descriptor, and both serializers are nullable so explicit nulls decode
     * without error.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer().nullable,
        String.serializer().nullable)

    override fun deserialize(decoder: Decoder): ResponseErrorBody {
        val dec = decoder.beginStructure(descriptor)
        var code: Int? = null
        var message: String? = null
        // Bit mask of the elements that were present in the input
        var seen = 0
        loop@while (true) {
            // Any index other than 0 or 1 stops decoding with UnknownFieldException.
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    code = dec.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), code)
                    seen = seen or 1
                }
                1 -> {
                    message = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), message)
                    // For example, input holding only message sets just bit 2, so seen = 2 and
                    // code stays null.
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec.endStructure(descriptor)
        // endStructure runs before construction, so decoder-side checks on the closing of the
        // object happen before any ResponseErrorBody is built.
        return ResponseErrorBody(seen, code, message, null)
    }
  
    override fun serialize(encoder: Encoder, value: ResponseErrorBody) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        ResponseErrorBody.`write$Self$epaper_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
