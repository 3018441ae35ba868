/*
 * Converts Section objects, which can nest further Sections under subsection, to and from JSON
 * objects with 17 fixed keys. Each value type gets its own adapter from the Moshi instance passed
 * in, including a recursive List<Section> adapter and nullable adapters for tagging and
 * showInTitleBar. fromJson records in a bitmask which keys it read. If every key was present, it
 * uses the primary constructor. If any key is missing, it uses Kotlin's default-arguments
 * constructor, found through reflection and cached. toJson always emits every key in options
 * order.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SectionJsonAdapter(moshi: Moshi) : JsonAdapter<Section>() {

    /**
     * Index in this list is both the selectName result matched in fromJson and the mask bit
     * cleared: code is 0 and bit 0, pageName is 3 and bit 3, and showInTitleBar is 16 and bit 16.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "code", "level", "feed", "pageName", "name", "url", "type",
            "icon", "textColor", "color", "iconActive", "iconDarkMode",
            "iconActiveDarkMode", "subsection", "keyword", "tagging", "showInTitleBar"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Primitive int adapter; fromJson turns a JSON null for level into an exception, not a null
     * Int.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "level")

    /**
     * Moshi resolves this list adapter back to a Section adapter, so each subsection is parsed by
     * the same fromJson, recursing as deep as the JSON nests.
     */
    private val listOfSectionAdapter: JsonAdapter<List<Section>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Section::class.java),
            emptySet(),
            "subsection"
        )

    private val keywordAdapter: JsonAdapter<Keyword> =
        moshi.adapter(Keyword::class.java, emptySet(), "keyword")

    /**
     * tagging and showInTitleBar use nullable adapters, so an explicit JSON null is accepted and
     * stored.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tagging")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showInTitleBar")

    @Volatile
    private var constructorRef: Constructor<Section>? = null

    override fun fromJson(reader: JsonReader): Section {
        var code: String? = null
        // level starts at 0 rather than null. A missing level still leaves bit 1 set and takes the
        // default-constructor path, where this 0 is replaced by Section's default.
        var level: Int? = 0
        var feed: String? = null
        var name: String? = null
        var url: String? = null
        var type: String? = null
        var icon: String? = null
        var textColor: String? = null
        var color: String? = null
        var iconActive: String? = null
        var iconDarkMode: String? = null
        var iconActiveDarkMode: String? = null
        var subsection: List<Section>? = null
        var keyword: Keyword? = null
        var tagging: String? = null
        var showInTitleBar: Boolean? = null
        // Bit n stays set while the key at options index n is unseen; the set bits tell the
        // default-arguments constructor which parameters get Section's declared defaults.
        var mask = -1
        reader.beginObject()
        var pageName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // For non-null fields, a JSON null throws JsonDataException naming the key
                    // instead of falling back to the default; a repeated key overwrites the value
                    // and clears the same bit again.
                    code = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                    mask = mask and 0x0000_0001.inv()
                }
                1 -> {
                    level = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("level", "level", reader)
                    mask = mask and 0x0000_0002.inv()
                }
                2 -> {
                    feed = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("feed", "feed", reader)
                    mask = mask and 0x0000_0004.inv()
                }
                3 -> {
                    pageName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pageName", "pageName", reader)
                    mask = mask and 0x0000_0008.inv()
                }
                4 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0x0000_0010.inv()
                }
                5 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                    mask = mask and 0x0000_0020.inv()
                }
                6 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 0x0000_0040.inv()
                }
                7 -> {
                    icon = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("icon", "icon", reader)
                    mask = mask and 0x0000_0080.inv()
                }
                8 -> {
                    textColor = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("textColor", "textColor", reader)
                    mask = mask and 0x0000_0100.inv()
                }
                9 -> {
                    color = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("color", "color", reader)
                    mask = mask and 0x0000_0200.inv()
                }
                10 -> {
                    iconActive = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("iconActive", "iconActive", reader)
                    mask = mask and 0x0000_0400.inv()
                }
                11 -> {
                    iconDarkMode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("iconDarkMode", "iconDarkMode", reader)
                    mask = mask and 0x0000_0800.inv()
                }
                12 -> {
                    iconActiveDarkMode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("iconActiveDarkMode", "iconActiveDarkMode", reader)
                    mask = mask and 0x0000_1000.inv()
                }
                13 -> {
                    subsection = listOfSectionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subsection", "subsection", reader)
                    mask = mask and 0x0000_2000.inv()
                }
                14 -> {
                    keyword = keywordAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("keyword", "keyword", reader)
                    mask = mask and 0x0000_4000.inv()
                }
                15 -> {
                    // Unlike the branches above, a null is stored and still clears the bit, so an
                    // explicit null overrides whatever default Section declares for tagging;
                    // showInTitleBar below behaves the same.
                    tagging = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_8000.inv()
                }
                16 -> {
                    showInTitleBar = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x0001_0000.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffe0000 has bits 0 to 16 clear, meaning all 17 keys were read, so the casts and
        // level!! hold. Example: {"code":"a","level":1} leaves 0xfffffffc and goes to the else
        // branch.
        if (mask == 0xfffe_0000.toInt()) {
            return Section(
                code = code as String,
                level = level!!,
                feed = feed as String,
                pageName = pageName as String,
                name = name as String,
                url = url as String,
                type = type as String,
                icon = icon as String,
                textColor = textColor as String,
                color = color as String,
                iconActive = iconActive as String,
                iconDarkMode = iconDarkMode as String,
                iconActiveDarkMode = iconActiveDarkMode as String,
                subsection = subsection as List<Section>,
                keyword = keyword as Keyword,
                tagging = tagging,
                showInTitleBar = showInTitleBar
            )
        } else {
            // These types must match Section's primary constructor parameters in order, followed
            // by the Int mask and the marker type; any mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException.
            val localConstructor = this.constructorRef ?: Section::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType!!, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, List::class.java, Keyword::class.java,
                String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Values go in the same order. In the example above, every parameter except code and
            // level still has its bit set and gets Section's default; the final null fills the
            // marker.
            return localConstructor.newInstance(
                code, level, feed, pageName, name, url, type, icon, textColor, color,
                iconActive, iconDarkMode, iconActiveDarkMode, subsection, keyword, tagging,
                showInTitleBar, mask, null
            )
        }
    }

    /**
     * Writes all 17 keys in options order. A null tagging or showInTitleBar goes through its
     * nullable adapter as JSON null, or is dropped with its name when the writer does not
     * serialize nulls.
     */
    override fun toJson(writer: JsonWriter, value_: Section?) {
        // A null Section itself is rejected; writing null requires wrapping the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code"); stringAdapter.toJson(writer, value_.code)
        writer.name("level"); intAdapter.toJson(writer, value_.level)
        writer.name("feed"); stringAdapter.toJson(writer, value_.feed)
        writer.name("pageName"); stringAdapter.toJson(writer, value_.pageName)
        writer.name("name"); stringAdapter.toJson(writer, value_.name)
        writer.name("url"); stringAdapter.toJson(writer, value_.url)
        writer.name("type"); stringAdapter.toJson(writer, value_.type)
        writer.name("icon"); stringAdapter.toJson(writer, value_.icon)
        writer.name("textColor"); stringAdapter.toJson(writer, value_.textColor)
        writer.name("color"); stringAdapter.toJson(writer, value_.color)
        writer.name("iconActive"); stringAdapter.toJson(writer, value_.iconActive)
        writer.name("iconDarkMode"); stringAdapter.toJson(writer, value_.iconDarkMode)
        writer.name("iconActiveDarkMode"); stringAdapter.toJson(writer, value_.iconActiveDarkMode)
        writer.name("subsection"); listOfSectionAdapter.toJson(writer, value_.subsection)
        writer.name("keyword"); keywordAdapter.toJson(writer, value_.keyword)
        writer.name("tagging"); nullableStringAdapter.toJson(writer, value_.tagging)
        writer.name("showInTitleBar"); nullableBooleanAdapter.toJson(writer, value_.showInTitleBar)
        writer.endObject()
    }
    override fun toString(): String = "GeneratedJsonAdapter(Section)"
}
