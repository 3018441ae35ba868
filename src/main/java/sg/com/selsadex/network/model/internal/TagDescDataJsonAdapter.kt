/*
 * Reads and writes TagDescData as a JSON object with description and externalLinkData keys, the
 * latter delegated to the ExternalLinkData adapter. fromJson tracks which keys were read in a bit
 * mask. If either key is missing, it builds the object through the reflective defaults constructor
 * cached in constructorRef. A missing description then becomes an empty string and a missing
 * externalLinkData a new ExternalLinkData().
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class TagDescDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TagDescData>() {
    /**
     * Index 0 maps to mask bit 1 and index 1 to bit 2; keep the when branches in step with this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "externalLinkData")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "description",
        )

    private val externalLinkDataAdapter: JsonAdapter<ExternalLinkData> =
        moshi.adapter(
            ExternalLinkData::class.java,
            emptySet(),
            "externalLinkData",
        )

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(TagDescData)") }

    private fun rethrow(thrown: Throwable): Nothing = throw thrown

    @Volatile
    private var constructorRef: Constructor<TagDescData>? = null

    override fun fromJson(reader: JsonReader): TagDescData {
        try {
            reader.beginObject()
            var description: String? = null
            var externalLinkData: ExternalLinkData? = null
            // Starts with every bit set; bits still set after the loop mark keys that never
            // appeared.
            var mask: Int = -1
            while (reader.hasNext()) {
                // Both keys reject an explicit JSON null through Util.unexpectedNull, whereas an
                // absent key falls back to its default.
                when (reader.selectName(options)) {
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }

                    0 -> {
                        description =
                            stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("description", "description", reader)
                        mask = mask and 1.inv()
                    }

                    1 -> {
                        externalLinkData =
                            externalLinkDataAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("externalLinkData", "externalLinkData", reader)
                        mask = mask and 2.inv()
                    }
                }
            }
            reader.endObject()
            // 0xfffffffc means both low bits were cleared. Example: {"description":"x"} ends with
            // mask 0xfffffffe, so externalLinkData comes from its default.
            if (mask == 0xfffffffc.toInt()) {
                @Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
                return TagDescData(
                    description = description!!,
                    externalLinkData = externalLinkData!!,
                )
            } else {
                // Cached after the first lookup; a concurrent first call may look it up twice.
                val localConstructor: Constructor<TagDescData> =
                    this.constructorRef ?: TagDescData::class.java.getDeclaredConstructor(
                        java.lang.String::class.java, ExternalLinkData::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
                return localConstructor.newInstance(
                    description,
                    externalLinkData,
                    mask,
                    null,
                )
            }
        } catch (t: Throwable) {
            rethrow(t)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: TagDescData?,
    ) {
        // This adapter does not write null itself; use nullSafe() for a nullable TagDescData.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Always writes both keys, with externalLinkData written through externalLinkDataAdapter.
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("externalLinkData")
        externalLinkDataAdapter.toJson(writer, value.externalLinkData)
        writer.endObject()
    }
}
