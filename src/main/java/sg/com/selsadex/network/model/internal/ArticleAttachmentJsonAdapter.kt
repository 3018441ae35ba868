/*
 * Converts ArticleAttachment to and from a JSON object with "name" and "url" keys through Moshi.
 * fromJson reads each known key with one shared nullable string adapter, skips every other key,
 * and notes in a bitmask which keys it saw. If both keys appeared, it calls the plain constructor.
 * Otherwise it looks up the defaults constructor by reflection once, caches it, and hands it the
 * mask. toJson always writes both keys in the same order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ArticleAttachmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleAttachment>() {
    /**
     * The index of each string is the branch number in fromJson, so 0 is name and 1 is url;
     * reordering these strings swaps the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "url")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ArticleAttachment>? = null

    override fun fromJson(reader: JsonReader): ArticleAttachment {
        var name: String? = null
        var url: String? = null
        // Bit 0 tracks name and bit 1 tracks url; a bit is cleared once its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched key gives -1, and skipName then skipValue consume that pair so the loop
            // can go on.
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: both keys read clears bits 0 and 1, leaving 0xFFFFFFFC, so read values, JSON
        // nulls included, go straight in. With only name read the mask is 0xFFFFFFFE and url falls
        // to the reflective path.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return ArticleAttachment(name = name, url = url)
        }
        // A bit still set makes the defaults constructor use "" for that property.
        val localConstructor: Constructor<ArticleAttachment> =
            this.constructorRef ?: ArticleAttachment::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that sets this constructor apart from the
        // plain one.
        return localConstructor.newInstance(name, url, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ArticleAttachment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ArticleAttachment)"
}
