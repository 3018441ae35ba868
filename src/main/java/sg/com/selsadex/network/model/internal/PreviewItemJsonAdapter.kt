/*
 * Reads and writes PreviewItem JSON with Moshi, where both properties are non-null strings with
 * empty defaults. fromJson clears one mask bit for each key it sees. When both keys arrive, it
 * calls the constructor directly. Otherwise it passes the mask to a reflective constructor, which
 * is cached after the first lookup, so that omitted keys take their defaults.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PreviewItemJsonAdapter(moshi: Moshi) : JsonAdapter<PreviewItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "url")

    /**
     * A non-null String adapter, shared by both properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<PreviewItem>? = null

    /**
     * The capacity 33 is 21 for the prefix, 11 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PreviewItem").append(')')
    }

    override fun fromJson(reader: JsonReader): PreviewItem {
        var type: String? = null
        var url: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws an error that names the field; only a missing
                    // key falls back to the default.
                    type = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    url = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both bits were cleared; the !! cannot fail because both branches assign
        // non-null values.
        if (mask0 == -4) {
            return PreviewItem(type = type!!, url = url!!)
        }
        val localConstructor: Constructor<PreviewItem> = this.constructorRef ?:
                PreviewItem::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // {"url":"x"} reaches here with mask -2, so type takes its default "".
        return localConstructor.newInstance(
            type,
            url,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PreviewItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
