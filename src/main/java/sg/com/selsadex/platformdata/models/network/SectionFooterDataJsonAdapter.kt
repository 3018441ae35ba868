/*
 * Reads and writes SectionFooterData as a JSON object keyed title, text, pageName and link, using
 * one String adapter for the three strings and a Link adapter from the same Moshi instance.
 * fromJson records in a bitmask which keys it read. If all four were read, it calls the primary
 * constructor. Otherwise it calls Kotlin's default-arguments constructor through reflection, so
 * missing keys take SectionFooterData's defaults. toJson always writes all four keys.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SectionFooterDataJsonAdapter(moshi: Moshi) : JsonAdapter<SectionFooterData>() {

    /**
     * Position in this list is what selectName returns and what the when in fromJson matches: 0
     * for title through 3 for link, and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "text", "pageName", "link")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val linkAdapter: JsonAdapter<Link> =
        moshi.adapter(Link::class.java, emptySet(), "link")

    @Volatile
    private var constructorRef: Constructor<SectionFooterData>? = null

    override fun fromJson(reader: JsonReader): SectionFooterData {
        var title: String? = null
        var text: String? = null
        var pageName: String? = null
        var link: Link? = null
        // A set bit means "use the default". Each key read clears its bit, from bit 0 for title to
        // bit 3 for link. A JSON null throws instead, and a repeated key overwrites the earlier
        // value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    text = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("text", "text", reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    pageName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pageName", "pageName", reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    link = linkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("link", "link", reader)
                    mask = mask and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 has bits 0 to 3 clear, so all four keys were read and the casts hold.
        // Example: a body with only title leaves 0xfffffffe, which takes the else branch.
        if (mask == 0xfffffff0.toInt()) {
            return SectionFooterData(
                title = title as String,
                text = text as String,
                pageName = pageName as String,
                link = link as Link
            )
        } else {
            val localConstructor = this.constructorRef ?:
                SectionFooterData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Link::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // In that example, the still-set bits make the constructor use "" for text and
            // pageName and Link() for link; the final null fills the marker parameter.
            return localConstructor.newInstance(
                title,
                text,
                pageName,
                link,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SectionFooterData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("pageName")
        stringAdapter.toJson(writer, value_.pageName)
        writer.name("link")
        linkAdapter.toJson(writer, value_.link)
        writer.endObject()
    }
    override fun toString(): String = "GeneratedJsonAdapter(SectionFooterData)"
}
