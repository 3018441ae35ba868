/*
 * Reads and writes WebInteractiveData as a JSON object with a single "url" key, using Moshi's
 * nullable String adapter for the value. fromJson records in a bit mask whether "url" was seen. If
 * it was, fromJson calls the one-argument constructor; otherwise it falls back to Kotlin's
 * synthetic defaults constructor, found by reflection and cached in constructorRef.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class WebInteractiveDataJsonAdapter(moshi: Moshi) : JsonAdapter<WebInteractiveData>() {
    /**
     * selectName returns 0 for "url" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "url"
    )

    @Volatile
    private var constructorRef: Constructor<WebInteractiveData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WebInteractiveData)"

    override fun fromJson(reader: JsonReader): WebInteractiveData {
        var url: String? = null

        // All bits set means every parameter still takes its default, and clearing bit 0 marks url
        // as supplied.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    // A JSON null still clears the bit, so an explicit null stays null rather than
                    // becoming the default, and a repeated key overwrites the earlier value.
                    mask = mask and -2
                }
            }
        }

        reader.endObject()
        return if (mask == -2) {
            WebInteractiveData(url)
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                constructorRef = WebInteractiveData::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.java,
                    DefaultConstructorMarker::class.java
                )
                this.constructorRef = constructorRef
            }
            // Kotlin's defaults constructor takes the mask as an argument, and bit 0 still set
            // tells it to use url's declared default.
            constructorRef.newInstance(url, mask, null)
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
}
