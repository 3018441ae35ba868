/*
 * Converts a JSON object with one optional "url" key to and from WebInteractiveData, reading the
 * value through Moshi's nullable String adapter. fromJson records in a bit mask whether "url"
 * appeared. It then builds the object with the ordinary constructor, or, when the key was absent,
 * with Kotlin's defaults constructor, which it finds by reflection and caches in constructorRef.
 * toJson always writes the "url" name, even when its value is null.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WebInteractiveDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WebInteractiveData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<WebInteractiveData>? = null

    override fun fromJson(reader: JsonReader): WebInteractiveData {
        var url: String? = null
        // Every bit starts set, and a cleared bit 0 means "url" was read, so reading url alone
        // leaves 0xfffffffe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON null for "url" still clears the bit and passes null through. Only an absent key
        // takes the reflective path, where the set bit tells the constructor to use its own
        // default.
        if (mask0 == 0xfffffffe.toInt()) {
            return WebInteractiveData(
                url = url
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = WebInteractiveData::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                url,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WebInteractiveData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("WebInteractiveData").append(')')
        }
}
