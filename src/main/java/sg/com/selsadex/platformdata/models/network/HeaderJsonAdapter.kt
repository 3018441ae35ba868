/*
 * Converts between JSON and Header, whose "title" and "type" are both nullable strings. Unlike the
 * non-null adapters, a JSON null is accepted and kept as null. A missing key still leaves its mask
 * bit set, so the class default applies, and this is what separates {"title": null} from {}. The
 * defaults constructor is found reflectively once and cached.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class HeaderJsonAdapter(moshi: Moshi) : JsonAdapter<Header>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("title", "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<Header>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Header").append(')')
    }

    override fun fromJson(reader: JsonReader): Header {
        var title: String? = null
        var type: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Clears the bit even for a null value, so an explicit null wins over the ""
                    // default.
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"title": null} gives mask -2 and a null title; type's bit stays set, so the
        // constructor below yields Header(null, ""). With both keys present the mask is -4.
        if (mask == -4) {
            return Header(title, type)
        }
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            constructorRef = Header::class.java.getDeclaredConstructor(
                    java.lang.String::class.java, java.lang.String::class.java,
                    kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructorRef
        }
        return constructorRef.newInstance(title, type, mask, null)
    }

    /**
     * Throws only when the Header itself is null; its fields may be null and go to the nullable
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value_: Header?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
