/*
 * Converts Topics to and from a JSON object whose single key "topics" holds an object of string
 * values, read and written by a Map<String, String> adapter. fromJson ignores other keys and, when
 * "topics" is absent, uses a cached reflective constructor so the map defaults to empty. toJson
 * writes the map back under "topics".
 */
package sg.com.selsadex.network.model.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class TopicsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Topics>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("topics")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java,
            ),
            emptySet(),
            "topics",
        )

    /**
     * Looked up only on the first object missing "topics" and then reused for later calls.
     */
    @Volatile
    private var constructorRef: Constructor<Topics>? = null

    override fun fromJson(reader: JsonReader): Topics {
        var topics: Map<String, String>? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // JSON null for "topics" throws a JsonDataException, while {} parses to an
                    // empty map with its bit cleared.
                    topics = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "topics", "topics", reader
                    )
                    // Assigned directly, because -1 with only bit 0x01 cleared is the one value
                    // that means "topics" was read.
                    mask = 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // For {"other":1} the unknown key is skipped and the mask stays -1, so the defaults
        // constructor returns Topics with an empty map.
        if (mask == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Topics(
                topics!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("LocalVariableName")
            val localConstructorRef = this.constructorRef ?: Topics::class.java.getDeclaredConstructor(
                Map::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            return localConstructorRef.newInstance(
                topics,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Topics?) {
        if (value == null) {
            // A null Topics is rejected; a nullSafe() wrapper is needed to allow one.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topics")
        mapOfStringStringAdapter.toJson(writer, value.topics)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Topics)"

}
