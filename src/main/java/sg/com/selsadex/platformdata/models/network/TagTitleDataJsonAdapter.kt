/*
 * Converts TagTitleData to and from a JSON object with "title" and "tag" keys, handing each value
 * to a String or TagData adapter from Moshi. fromJson tracks the keys it has seen in a bit mask.
 * When both keys appear it calls the plain constructor; otherwise it calls a cached reflective
 * defaults constructor and passes it the mask.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TagTitleDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TagTitleData>() {
    /**
     * selectName returns an index into this list: 0 for title, 1 for tag, and -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "tag")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val tagDataAdapter: JsonAdapter<TagData> = moshi.adapter(TagData::class.java, emptySet(), "tag")

    @Volatile
    private var constructorRef: Constructor<TagTitleData>? = null

    override fun fromJson(reader: JsonReader): TagTitleData {
        var title: String? = null
        var tag: TagData? = null
        // All bits start set. Reading title clears bit 0 and reading tag clears bit 1, so a
        // repeated key just overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here throws instead of falling back to a default.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    tag = tagDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Clearing both bits gives -4. With only tag present the mask is -3, and its still-set bit
        // 0 makes the defaults constructor supply title.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TagTitleData(
                title = title as String,
                tag = tag as TagData
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TagTitleData> = this.constructorRef ?:
            TagTitleData::class.java.getDeclaredConstructor(String::class.java, TagData::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(title,
                tag,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TagTitleData?) {
        // Null input throws, so callers that need to write null must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("tag")
        tagDataAdapter.toJson(writer, value_.tag)
        writer.endObject()
    }

    /**
     * The capacity of 34 is the exact length: 21 prefix characters, 12 for the type name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("TagTitleData").append(')')
        }
}
