/*
 * Reads and writes the single style field of Sash as JSON, delegating the nested object to the
 * Style adapter from Moshi. fromJson records in mask0 whether style appeared; if it did, the
 * value, even a JSON null, goes straight to the constructor, otherwise a cached reflective
 * constructor applies the default Style().
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SashJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Sash>() {
    private val options: JsonReader.Options = JsonReader.Options.of("style")

    private val nullableStyleAdapter: JsonAdapter<Style?> = moshi.adapter(Style::class.java,
            emptySet(), "style")

    @Volatile
    private var constructorRef: Constructor<Sash>? = null

    override fun fromJson(reader: JsonReader): Sash {
        var style: Style? = null
        // Only bit 0 matters; it is cleared once style is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                 style  = nullableStyleAdapter.fromJson(reader)
                 mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names are skipped along with their values so extra fields do not
                    // fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffffe means bit 0 was cleared, so style was present in the JSON.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Sash(
                style = style
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    Sash::class.java.
                    getDeclaredConstructor(Style::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
                    also { this.constructorRef = it }
            // With style absent mask0 stays -1; the set bit 0 makes the constructor use Style()
            // and ignore the null passed here.
            return localConstructor.newInstance(style, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Sash?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
       writer.name("style")
       nullableStyleAdapter.toJson(writer, value.style)
        writer.endObject()
    }

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(Sash)")
    }
}
