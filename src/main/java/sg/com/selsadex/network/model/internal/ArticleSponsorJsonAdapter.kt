/*
 * Converts ArticleSponsor to and from a JSON object with the keys text and url. Each key that is
 * read clears one bit of a mask. When both keys are present, the constructor is called directly.
 * Otherwise a reflected default-argument constructor, cached after its first lookup, fills the
 * missing ones from the class defaults.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ArticleSponsorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleSponsor>() {
    /**
     * Position in this list decides the when branch and the mask bit for each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "text",
        "url"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(),
            "text"
        )

    @Volatile
    private var constructorRef: Constructor<ArticleSponsor>? = null

    override fun fromJson(reader: JsonReader): ArticleSponsor {
        var text: String? = null
        var url: String? = null
        // Bit 0 tracks text and bit 1 tracks url; both start set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so text becomes null instead of
                    // an empty string.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both bits are cleared. For example, JSON holding only text leaves mask0 at -1
        // and not 1 = -2, so url falls back to an empty string through the reflective path.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return ArticleSponsor(
                text = text,
                url = url
            )
        } else {
            // The parameter order must match ArticleSponsor's constructor: two Strings, then the
            // Int mask and the marker type.
            val localConstructor: Constructor<ArticleSponsor> =
                this.constructorRef ?: ArticleSponsor::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                text,
                url,
                mask0,
                null
            )
        }
    }

    /**
     * Writes text and then url every time, and passes null values to the string adapter.
     */
    override fun toJson(writer: JsonWriter, value_: ArticleSponsor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ArticleSponsor)"
    }
}
