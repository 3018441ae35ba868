/*
 * Reads and writes SectionMenuData as a JSON object with the keys code, name, feed, type, icon and
 * level. One String adapter serves the five text fields and an Int adapter serves level. fromJson
 * walks the object once and clears one mask bit for each key it meets. If every key appeared, it
 * calls the normal constructor; otherwise it calls a reflected default-argument constructor, which
 * it caches. toJson writes all six keys every time.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class SectionMenuDataJsonAdapter(moshi: Moshi) : JsonAdapter<SectionMenuData>() {
    /**
     * An option's index picks the when branch below and the mask bit to clear: index n clears bit
     * 1 shl n, so level (index 5) clears 0x20.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "name", "feed", "type", "icon", "level")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "level")

    /**
     * The constructor is looked up lazily and kept for later calls; if two threads race, both look
     * up an equivalent constructor and either one may be stored.
     */
    @Volatile
    private var constructorRef: Constructor<SectionMenuData>? = null

    override fun fromJson(reader: JsonReader): SectionMenuData {
        var code: String? = null
        var name: String? = null
        var feed: String? = null
        var type: String? = null
        var icon: String? = null
        // level starts at 0 rather than null because reflection cannot pass null into the
        // primitive int parameter when level is absent.
        var level: Int? = 0
        // A bit stays set while its property is absent from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any key not in options is dropped along with its whole value, so extra
                    // fields never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws an error that names the property and key; only
                    // a missing key falls back to a default.
                    code = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "code",
                            "code",
                            reader
                        )
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader
                        )
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    feed = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "feed",
                            "feed",
                            reader
                        )
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader
                        )
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    icon = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "icon",
                            "icon",
                            reader
                        )
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    level = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "level",
                            "level",
                            reader
                        )
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // All six keys seen clears bits 0 to 5, leaving exactly 0x3f.inv(). If only icon is
        // missing, 0x10 stays set, the mask is 0x2f.inv(), and the reflective path runs.
        if (mask == 0x3f.inv()) {
            // Reaching here means every local was assigned a non-null value, so none of these
            // casts can fail.
            return SectionMenuData(
                code = code as String,
                name = name as String,
                feed = feed as String,
                type = type as String,
                icon = icon as String,
                level = level as Int
            )
        }
        // Absent properties take their defaults through the synthetic default constructor
        val localConstructor: Constructor<SectionMenuData> = constructorRef
            ?: SectionMenuData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The seventh argument is the mask telling the constructor which parameters to replace
        // with defaults; null fills the marker slot.
        return localConstructor.newInstance(code, name, feed, type, icon, level, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: SectionMenuData?) {
        // Null is rejected rather than written as JSON null; callers needing that must wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every key is written even when its value equals the default, so the output always has
        // six keys in this fixed order.
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("feed")
        stringAdapter.toJson(writer, value_.feed)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("level")
        intAdapter.toJson(writer, value_.level)
        writer.endObject()
    }

    /**
     * 37 is the exact length of "GeneratedJsonAdapter(SectionMenuData)".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("SectionMenuData")
        append(')')
    }
}
