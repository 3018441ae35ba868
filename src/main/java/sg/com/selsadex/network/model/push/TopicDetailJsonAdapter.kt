/*
 * Reads and writes TopicDetail as a JSON object with the string keys "code", "name" and "weight".
 * fromJson accepts the keys in any order and tracks the ones it saw in a three-bit mask. It builds
 * the object directly when all three are present, or otherwise through a cached reflective
 * constructor that fills the missing keys with the empty-string defaults. toJson writes the three
 * keys back in the same order.
 */
package sg.com.selsadex.network.model.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopicDetailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TopicDetail>() {
    /**
     * A name's index here is the selectName result matched in fromJson, and it pairs with bits
     * 0x01, 0x02 and 0x04 respectively.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "name", "weight")

    /**
     * A single adapter serves all three keys, since each of them maps to a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    @Volatile
    private var constructorRef: Constructor<TopicDetail>? = null

    override fun fromJson(reader: JsonReader): TopicDetail {
        var code: String? = null
        var name: String? = null
        var weight: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys other than the three listed are discarded along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any of the three keys throws a JsonDataException rather than
                    // falling back to the empty-string default.
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code", "code", reader
                    )
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name", reader
                    )
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    weight = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "weight", "weight", reader
                    )
                    mask = mask and 0x04.inv()
                }
            }
        }
        reader.endObject()
        // Reading all three keys clears the low three bits of -1, giving 0xFFFFFFF8. For
        // {"code":"a","name":"b"} the mask stays 0xFFFFFFFC, and the reflective path builds
        // TopicDetail("a", "b", "").
        if (mask == 0xFFFFFFF8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TopicDetail(
                code!!,
                name!!,
                weight!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("LocalVariableName")
            val localConstructorRef = this.constructorRef ?: TopicDetail::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            return localConstructorRef.newInstance(
                code,
                name,
                weight,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TopicDetail?) {
        if (value == null) {
            // Writing a null TopicDetail throws, so lists that may contain nulls need a nullSafe()
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("weight")
        stringAdapter.toJson(writer, value.weight)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TopicDetail)"

}
