/*
 * Converts TagFooterData to and from a JSON object with the keys title, text, tag and link. Nested
 * tag and link objects go through their own adapters from Moshi. fromJson clears one mask bit per
 * key read. With all four present it uses the primary constructor; otherwise it uses a reflective
 * constructor, looked up once and cached, that takes the mask and applies the defaults.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class TagFooterDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TagFooterData>() {
    /**
     * selectName returns the index of a matched key here, 0 to 3, or -1 for any other key, which
     * is then skipped together with its value.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "text", "tag", "link")

    /**
     * The same adapter serves both title and text.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val tagDataAdapter: JsonAdapter<TagData> =
        moshi.adapter(TagData::class.java, emptySet(), "tag")
    private val tagLinkAdapter: JsonAdapter<TagLink> =
        moshi.adapter(TagLink::class.java, emptySet(), "link")

    /**
     * Cached after the first partial read; volatile publishes the stored constructor to other
     * threads, though concurrent first reads may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TagFooterData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TagFooterData)"

    override fun fromJson(reader: JsonReader): TagFooterData {
        reader.beginObject()
        var title: String? = null
        var text: String? = null
        var tag: TagData? = null
        var link: TagLink? = null
        // Bits 0 to 3 track title, text, tag and link in that order; reading all four gives -1 and
        // ~15 = -16.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName();
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for any key throws rather than falling back to the default.
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    text = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("text", "text", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    tag = tagDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tag", "tag", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    link = tagLinkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("link", "link", reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()

        // Example: reading only title and tag clears bits 0 and 2, leaving mask at -6 with bits 1
        // and 3 set, so text and link take their defaults.
        if (mask == -16) {
            return TagFooterData(
                title = title as String,
                text = text as String,
                tag = tag as TagData,
                link = link as TagLink
            )
        } else {
            // Some properties were absent: let the synthetic constructor apply their defaults.
            var ctor = constructorRef
            if (ctor == null) {
                ctor = TagFooterData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    TagData::class.java,
                    TagLink::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = ctor
            }
            return ctor.newInstance(title, text, tag, link, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TagFooterData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Writes all four keys in a fixed order, whether or not they hold default values.
            writer.beginObject()
            writer.name("title")
            stringAdapter.toJson(writer, value_.title)
            writer.name("text")
            stringAdapter.toJson(writer, value_.text)
            writer.name("tag")
            tagDataAdapter.toJson(writer, value_.tag)
            writer.name("link")
            tagLinkAdapter.toJson(writer, value_.link)
            writer.endObject()
        }
    }
}
