/*
 * Converts between ExternalLink and a JSON object holding "name" and "url" strings. fromJson reads
 * the keys in any order, skips unknown ones, and clears one mask bit for each property read. With
 * both present it calls the two-argument constructor. Otherwise it calls the ExternalLink
 * constructor that also takes the mask, whose set bits ask for the class's defaults. That
 * constructor is looked up once and cached in constructorRef.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ExternalLinkJsonAdapter(moshi: Moshi) : JsonAdapter<ExternalLink>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("name", "url")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<ExternalLink>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ExternalLink").append(')')
    }

    override fun fromJson(reader: JsonReader): ExternalLink {
        var name: String? = null
        var url: String? = null
        // All bits start set, and each key read clears its bit, so a bit still set after the loop
        // means that property was absent from the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws rather than being stored, since name is non-null; a
                    // repeated key just overwrites the earlier value and leaves the bit cleared.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name", "name", reader
                    )
                    mask = mask and (1.inv())
                }
                1 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "url", "url", reader
                    )
                    mask = mask and (2.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4, so both keys were seen; with only "name" present the
        // mask is -2 and the lookup below runs with url's bit still set.
        if (mask == -4) {
            return ExternalLink(name as String, url as String)
        }
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            constructorRef = ExternalLink::class.java.getDeclaredConstructor(
                    java.lang.String::class.java, java.lang.String::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructorRef
        }
        return constructorRef.newInstance(name, url, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ExternalLink?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
