/*
 * Maps a JSON object with "title", "pageName" and "section" to HeaderData and back. The two
 * strings share one non-null String adapter, while section is decoded by Moshi's adapter for
 * Section. Each key seen clears one bit of a three-bit mask. With all three present the plain
 * constructor is used; otherwise a reflectively found constructor taking the mask fills the
 * missing ones with their defaults. Unknown keys are skipped.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class HeaderDataJsonAdapter(moshi: Moshi) : JsonAdapter<HeaderData>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("title", "pageName", "section")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "title")

    private val sectionAdapter: JsonAdapter<Section> =
            moshi.adapter(Section::class.java, emptySet(), "section")

    @Volatile
    private var constructorRef: Constructor<HeaderData>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("HeaderData").append(')')
    }

    override fun fromJson(reader: JsonReader): HeaderData {
        var title: String? = null
        var pageName: String? = null
        var section: Section? = null
        // Bits 0, 1 and 2 stand for title, pageName and section; a bit still set after the loop
        // marks an absent key.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "title", "title", reader
                    )
                    mask = mask and (1.inv())
                }
                1 -> {
                    pageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "pageName", "pageName", reader
                    )
                    mask = mask and (2.inv())
                }
                2 -> {
                    // A JSON null section throws instead of falling back to Section(); only an
                    // absent key gets the default.
                    section = sectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "section", "section", reader
                    )
                    mask = mask and (4.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 to 2 cleared is -8. For example, title and section present but pageName
        // missing gives -1 & ~1 & ~4 = -6, so only bit 1 stays set and pageName becomes "" through
        // the constructor below.
        if (mask == -8) {
            return HeaderData(title as String, pageName as String, section as Section)
        }
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            constructorRef = HeaderData::class.java.getDeclaredConstructor(
                    java.lang.String::class.java, java.lang.String::class.java, Section::class.java,
                    kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructorRef
        }
        // Nulls for absent properties are passed through, and the set mask bits make the
        // constructor ignore them.
        return constructorRef.newInstance(title, pageName, section, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: HeaderData?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("pageName")
        stringAdapter.toJson(writer, value_.pageName)
        writer.name("section")
        sectionAdapter.toJson(writer, value_.section)
        writer.endObject()
    }
}
