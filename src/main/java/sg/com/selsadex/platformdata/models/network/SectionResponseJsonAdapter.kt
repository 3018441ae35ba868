/*
 * Converts SectionResponse to and from JSON with the keys code, message and data. fromJson clears
 * a mask bit for each key found. If all three keys were present, it calls the normal constructor;
 * otherwise it calls a cached reflected constructor that fills defaults for the missing ones.
 * toJson always writes all three keys, putting listSection under data.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class SectionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SectionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * The adapter is built for the parameterized type List<Section>, so each element goes through
     * whatever adapter the Moshi instance supplies for Section.
     */
    private val listOfSectionAdapter: JsonAdapter<List<Section>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Section::class.java
            ), emptySet(), "listSection"
        )

    @Volatile
    private var constructorRef: Constructor<SectionResponse>? = null

    override fun fromJson(reader: JsonReader): SectionResponse {
        // This starts at 0 so that an absent code still gives reflection a non-null value for the
        // primitive int slot.
        var code: Int? = 0
        var message: String? = null
        var listSection: List<Section>? = null
        // A bit stays set while its property is absent from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    code = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "code",
                            "code",
                            reader
                        )
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    message = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "message",
                            "message",
                            reader
                        )
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    // The error names both the Kotlin property listSection and the JSON key data,
                    // since the two names differ.
                    listSection = listOfSectionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "listSection",
                            "data",
                            reader
                        )
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // If only code and data arrive, the mask is -1 with 0x1 and 0x4 cleared, which is
        // 0x5.inv(). That is not 0x7.inv(), so message takes its default through the reflective
        // path.
        if (mask == 0x7.inv()) {
            return SectionResponse(
                code = code as Int,
                message = message as String,
                listSection = listSection as List<Section>
            )
        }
        // Absent properties take their defaults through the synthetic default constructor
        val localConstructor: Constructor<SectionResponse> = constructorRef
            ?: SectionResponse::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // mask goes in the fourth slot to mark absent parameters; null fills the marker slot.
        return localConstructor.newInstance(code, message, listSection, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: SectionResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("data")
        listOfSectionAdapter.toJson(writer, value_.listSection)
        writer.endObject()
    }

    /**
     * 37 is the exact length of "GeneratedJsonAdapter(SectionResponse)".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("SectionResponse")
        append(')')
    }
}
