/*
 * Converts ReaderUrlResponseData, a wrapper with a single optional issue element, to and from
 * kotlinx.serialization formats. Decoding nests into IssueSerializer for that element and reports
 * its presence to the data class constructor through a one-bit mask. Encoding hands off to the
 * class's write$Self method.
 */
package app.epaper.readerurl

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import sg.com.selsadex.platform.android.epaper.data.readerurl.Issue
import sg.com.selsadex.platform.android.epaper.data.readerurl.ReaderUrlResponseData

@InternalSerializationApi
object ReaderUrlResponseDataSerializer : GeneratedSerializer<ReaderUrlResponseData> {
    /**
     * Only index 0 exists and it is optional, so an empty object decodes to a null issue with seen
     * equal to 0.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("sg.com.selsadex.platform.android.epaper.data.readerurl.ReaderUrlResponseData", ReaderUrlResponseDataSerializer, 1).apply {
        addElement("issue", true)
    }

    /**
     * The nullable wrapper lets issue appear as an explicit null in both input and output.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IssueSerializer.nullable)

    override fun deserialize(decoder: Decoder): ReaderUrlResponseData {
        val dec = decoder.beginStructure(descriptor)
        var issue: Issue? = null
        // Bit mask of the elements that were present in the input
        var seen = 0
        loop@while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    issue = dec.decodeNullableSerializableElement(descriptor, 0, IssueSerializer, issue)
                    // Assigning 1 instead of or-ing gives the same result here, because bit 1 is
                    // the only bit this mask has.
                    seen = 1
                }
                else -> throw UnknownFieldException(i)
            }
        }
        // endStructure must come after the loop so the decoder can close the object it opened with
        // beginStructure.
        dec.endStructure(descriptor)
        return ReaderUrlResponseData(seen, issue, null)
    }

    override fun serialize(encoder: Encoder, value: ReaderUrlResponseData) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        ReaderUrlResponseData.`write$Self$epaper_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
