/*
 * Converts Issue to and from any kotlinx.serialization format using three optional elements:
 * coverImageUri, id and readerUrl. deserialize reads elements in whatever order the decoder
 * reports them and records which ones arrived in a bit mask. It passes that mask to the Issue
 * constructor together with the values. serialize delegates field writing to Issue's write$Self
 * method between beginStructure and endStructure.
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

import sg.com.selsadex.platform.android.epaper.data.readerurl.Issue

@InternalSerializationApi
object IssueSerializer : GeneratedSerializer<Issue> {
    /**
     * Declaration order fixes the indices 0, 1 and 2 used by deserialize and childSerializers. The
     * true flag marks each element optional, so input may omit any of them.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("sg.com.selsadex.platform.android.epaper.data.readerurl.Issue", IssueSerializer, 3).apply {
        addElement("coverImageUri", true)
        addElement("id", true)
        addElement("readerUrl", true)
    }
    
    /**
     * Must list serializers in the same order as the descriptor elements; each is nullable, so an
     * explicit null is accepted for every field.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        Int.serializer().nullable,
        String.serializer().nullable)
    
    override fun deserialize(decoder: Decoder): Issue {
        val dec = decoder.beginStructure(descriptor)
        var coverImageUri: String? = null
        var id: Int? = null
        var readerUrl: String? = null
        // Bit mask of the elements that were present in the input
        var seen = 0
        loop@while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // The current value is passed as the previous value, so a repeated key is
                    // handed to the decoder together with what was already read.
                    coverImageUri = dec.decodeNullableSerializableElement(descriptor, 0, String.serializer(), coverImageUri)
                    // Bits 1, 2 and 4 stand for elements 0, 1 and 2. For example, input with only
                    // id and readerUrl gives seen = 2 or 4 = 6, and coverImageUri stays null.
                    seen = seen or 1
                }
                1 -> {
                    id = dec.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), id)
                    seen = seen or 2
                }
                2 -> {
                    readerUrl = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), readerUrl)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec.endStructure(descriptor)
        // The mask goes in first so the constructor can tell which fields the input actually
        // contained.
        return Issue(seen, coverImageUri, id, readerUrl, null)
    }
    
    override fun serialize(encoder: Encoder, value: Issue) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        Issue.`write$Self$epaper_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
