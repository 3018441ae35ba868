package sg.com.selsadex.platformdata.models.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

/**
 * Converts WebInteractiveData to and from a JSON object with one "url" key. fromJson skips other
 * keys and throws on an explicit null url. It marks in a mask whether url was seen. If it was, the
 * constructor is called directly; otherwise a cached, reflectively found default-arguments
 * constructor builds the object with its default url.
 */
class WebInteractiveDataJsonAdapter(moshi: Moshi) : JsonAdapter<WebInteractiveData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * Caches the reflective constructor; volatile for visibility across threads.
     */
    @Volatile
    private var constructorRef: Constructor<WebInteractiveData>? = null

    override fun fromJson(reader: JsonReader): WebInteractiveData {
        reader.beginObject()

        // With one field only bit 0 matters: -1 means url was absent, -2 means it was read.
        var mask0 = -1
        var url: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    // Assigns the value directly instead of clearing a bit; with one field the
                    // result, -2, is the same.
                    mask0 = 0b11111111_11111111_11111111_11111110.toInt()
                }
            }
        }
        reader.endObject()
        // Equals -2, reached only after url was read, so the cast succeeds.
        return if (mask0 == 0b11111111_11111111_11111111_11111110.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            WebInteractiveData(
                url = url as String
            )
        } else {
            val localConstructor: Constructor<WebInteractiveData> =
                    this.constructorRef ?:
                    WebInteractiveData::class.java.getDeclaredConstructor(
                            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }

            // mask0 is still -1 here, so the constructor uses the default url and ignores the null
            // passed.
            localConstructor.newInstance(url, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: WebInteractiveData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Always writes the url key.
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    public override fun toString(): String {
        return buildString(40) { append("GeneratedJsonAdapter(WebInteractiveData)") }
    }
}
