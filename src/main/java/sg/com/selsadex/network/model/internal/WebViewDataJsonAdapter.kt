/*
 * Maps WebViewData to and from a JSON object with the keys "url" and "category", reading and
 * writing both through one non-null String adapter. fromJson clears one bit of mask0 for each key
 * it sees, rejects explicit JSON nulls and skips unknown keys. It then chooses between the plain
 * constructor and the reflective defaults constructor cached in constructorRef.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WebViewDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WebViewData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "category")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<WebViewData>? = null

    public override fun fromJson(reader: JsonReader): WebViewData {
        var url: String? = null
        var category: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is refused rather than mapped to the "" default, and the
                    // error names the field and the reader's path.
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
                        "category", reader)
                    // This clears bit 1, so with both keys present mask0 goes 0xffffffff, then
                    // 0xfffffffe, then 0xfffffffc.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"url":"a"} leaves 0xfffffffe, which fails this test, so the defaults
        // constructor receives url "a", category null and the mask whose set bit 1 makes category
        // "". The !! below cannot fail here, because both bits are cleared only by non-null
        // assignments.
        if (mask0 == 0xfffffffc.toInt()) {
            return WebViewData(
                url = url!!,
                category = category!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor =
                    WebViewData::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                // Volatile cache: a race on the first call at most repeats the lookup.
                constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                url,
                category,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: WebViewData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("WebViewData").append(')')
        }
    }
}
