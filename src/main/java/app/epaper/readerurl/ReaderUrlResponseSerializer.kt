/*
 * Converts the top-level reader URL response, with optional code, data and message elements, to
 * and from kotlinx.serialization formats. Decoding loops over element indices until DECODE_DONE.
 * It delegates data to ReaderUrlResponseDataSerializer, which in turn uses IssueSerializer, so one
 * call decodes the whole nested tree. A presence mask is passed with the values to the
 * ReaderUrlResponse constructor, and encoding hands off to the class's write$Self method.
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

import sg.com.selsadex.platform.android.epaper.data.readerurl.ReaderUrlResponse
import sg.com.selsadex.platform.android.epaper.data.readerurl.ReaderUrlResponseData

@InternalSerializationApi
object ReaderUrlResponseSerializer : GeneratedSerializer<ReaderUrlResponse> {
    /**
     * Declaration order fixes the indices: code is 0, data is 1 and message is 2.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("sg.com.selsadex.platform.android.epaper.data.readerurl.ReaderUrlResponse", ReaderUrlResponseSerializer, 3).apply {
        addElement("code", true)
        addElement("data", true)
        addElement("message", true)
    }

    /**
     * Order must match the descriptor, because index i here pairs with element i there.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer().nullable,
        ReaderUrlResponseDataSerializer.nullable,
        String.serializer().nullable)

    override fun deserialize(decoder: Decoder): ReaderUrlResponse {
        val dec = decoder.beginStructure(descriptor)
        var code: Int? = null
        var data: ReaderUrlResponseData? = null
        var message: String? = null
        // Bit mask of the elements that were present in the input
        var seen = 0
        loop@while (true) {
            // Any index other than 0, 1 or 2 ends decoding with UnknownFieldException.
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    code = dec.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), code)
                    // For example, input with code and message but no data sets bits 1 and 4, so
                    // seen = 5 and data stays null.
                    seen = seen or 1
                }
                1 -> {
                    data = dec.decodeNullableSerializableElement(descriptor, 1, ReaderUrlResponseDataSerializer, data)
                    seen = seen or 2
                }
                2 -> {
                    message = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), message)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec.endStructure(descriptor)
        // The constructor receives both the values and the mask, so an element that was absent can
        // be told apart from one that was present.
        return ReaderUrlResponse(seen, code, data, message, null)
    }

    override fun serialize(encoder: Encoder, value: ReaderUrlResponse) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        ReaderUrlResponse.`write$Self$epaper_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
