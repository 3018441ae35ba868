/*
 * Converts WebViewData to and from a JSON object with "url" and "category" keys, with one non-null
 * String adapter serving both. fromJson clears one mask bit per key it reads and uses the
 * two-argument constructor when both keys were present. Otherwise it uses the reflected defaults
 * constructor, cached in constructorRef, so missing keys take their empty-string defaults.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker

class WebViewDataJsonAdapter(moshi: Moshi) : JsonAdapter<WebViewData>() {
    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String>

    /**
     * Filled on the first read that lacks a key, and volatile so other threads see the stored
     * reference.
     */
    @Volatile
    private var constructorRef: Constructor<WebViewData>? = null

    init {
        var name = "url"
        var annotations = emptySet<Annotation>()
        // Index 0 is "url" and 1 is "category", matching the branches in fromJson.
        this.options = JsonReader.Options.of(name, "category")
        this.stringAdapter = moshi.adapter<String>(
            String::class.java,
            annotations,
            "url"
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(WebViewData)"

    override fun fromJson(reader: JsonReader): WebViewData {
        reader.beginObject()
        var url: String? = null
        var category: String? = null
        var mask = -1

        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
            } else if (index == 0) {
                // An explicit JSON null throws a JsonDataException naming the field instead of
                // falling back to the default.
                url = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "url",
                    "url",
                    reader
                )
                mask = mask and -2
            } else if (index == 1) {
                category = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "category",
                    "category",
                    reader
                )
                mask = mask and -3
            }
        }

        reader.endObject()
        // Both bits cleared gives -1 and -2 and -3, which is -4. With only "url" present the mask
        // is -2, so bit 1 stays set and category becomes its default.
        return if (mask == -4) {
            WebViewData(url!!, category!!)
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                constructorRef = WebViewData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    DefaultConstructorMarker::class.java
                )
                this.constructorRef = constructorRef
            }
            constructorRef.newInstance(url, category, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: WebViewData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        this.stringAdapter.toJson(writer, value_.url)
        writer.name("category")
        this.stringAdapter.toJson(writer, value_.category)
        writer.endObject()
    }
}
