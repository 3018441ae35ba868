/*
 * Converts between JSON objects and Image. fromJson matches each key to an index in options and
 * keeps the value in a local. It also clears one bit in mask for each field it finds, then builds
 * Image from the locals and the mask. The reflective defaults constructor it uses for partial
 * objects is looked up once and cached in constructorRef. toJson writes all eleven keys in one
 * fixed order.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [Image] that reads and writes JSON keys in snake_case.
 *
 * - A field present in the JSON must not be null, else an error is thrown
 * - A field missing from the JSON takes the default value of [Image]
 *
 * JSON Mapping:
 * - JSON: "web_xlarge" → Kotlin: [Image.webXLarge]
 * - JSON: "mob_portrait" → Kotlin: [Image.mobPortrait]
 * - etc.
 */
class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {

    /**
     * The index of each name is what selectName returns, and index n also owns bit 1 shl n of the
     * mask in fromJson; reordering this list means renumbering both the when branches and the bit
     * constants.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "url",
        "thumbnail",
        "medium",
        "large",
        "mob_large",
        "web_large",
        "web_xlarge",
        "rotator",
        "mob_square",
        "mob_portrait",
        "orientation"
    )

    /**
     * One String adapter serves all eleven fields, and "url" is only the name it reports in
     * errors. It yields null for a JSON null, which fromJson turns into an error through
     * Util.unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * Volatile makes a constructor cached by one thread visible to others. If two threads race,
     * each does its own lookup and gets an equivalent constructor, so the race only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<Image>? = null

    override fun fromJson(reader: JsonReader): Image {
        var url: String? = null
        var thumbnail: String? = null
        var medium: String? = null
        var large: String? = null
        var mobLarge: String? = null
        var webLarge: String? = null
        var webXLarge: String? = null
        var rotator: String? = null
        var mobSquare: String? = null
        var mobPortrait: String? = null
        var orientation: String? = null
        // a cleared bit marks a property that was present in the JSON
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            // A name not in options returns -1 and lands in the skip branch, so unknown keys are
            // ignored rather than rejected.
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null "url" throws at once, while an absent "url" falls back to
                    // the default. If a key repeats, the later value wins and the same bit is
                    // cleared again.
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    thumbnail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail", "thumbnail", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    medium = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("medium", "medium", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    large = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("large", "large", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    mobLarge = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobLarge", "mob_large", reader)
                    // Hex constants continue the bit-per-index pattern: index 4 maps to 0x10,
                    // which is 1 shl 4.
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    webLarge = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webLarge", "web_large", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    webXLarge = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webXLarge", "web_xlarge", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    rotator = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rotator", "rotator", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    mobSquare = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobSquare", "mob_square", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    mobPortrait = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobPortrait", "mob_portrait", reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    orientation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orientation", "orientation", reader)
                    // The last field, index 10, uses bit 0x400, so only bits 0 to 10 are ever
                    // cleared.
                    mask = mask and 0x400.inv()
                }
                -1 -> {
                    // unknown name, skip
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Starting from -1 (all bits set) and clearing bits 0 to 10 (0x7FF = 2047) gives -1 - 2047
        // = -2048. The mask only equals this when every key was seen, and then every local is
        // non-null and the casts cannot fail.
        if (mask == -2048) {
            // every property was present in the JSON
            return Image(
                url = url as String,
                thumbnail = thumbnail as String,
                medium = medium as String,
                large = large as String,
                mobLarge = mobLarge as String,
                webLarge = webLarge as String,
                webXLarge = webXLarge as String,
                rotator = rotator as String,
                mobSquare = mobSquare as String,
                mobPortrait = mobPortrait as String,
                orientation = orientation as String
            )
        }

        // some properties are missing: use the constructor that fills in the defaults
        val localConstructor: Constructor<Image> = this.constructorRef
            ?: Image::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Kotlin's synthetic defaults constructor treats a set bit as "use the default", which
        // matches a bit left set because its key was absent. For example, {"url":"a"} leaves mask
        // = -2, so url becomes "a" and the other ten fields default to "". Nulls passed for absent
        // fields are ignored, and the final null fills the marker slot.
        return localConstructor.newInstance(
            url,
            thumbnail,
            medium,
            large,
            mobLarge,
            webLarge,
            webXLarge,
            rotator,
            mobSquare,
            mobPortrait,
            orientation,
            mask,
            null
        )
    }

    /**
     * Every key is written, even when its value is an empty string, so the output always contains
     * all eleven keys. Reading it back through fromJson therefore takes the mask == -2048 path.
     */
    override fun toJson(writer: JsonWriter, value_: Image?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        writer.name("thumbnail")
        stringAdapter.toJson(writer, value_.thumbnail)

        writer.name("medium")
        stringAdapter.toJson(writer, value_.medium)

        writer.name("large")
        stringAdapter.toJson(writer, value_.large)

        writer.name("mob_large")
        stringAdapter.toJson(writer, value_.mobLarge)

        writer.name("web_large")
        stringAdapter.toJson(writer, value_.webLarge)

        writer.name("web_xlarge")
        stringAdapter.toJson(writer, value_.webXLarge)

        writer.name("rotator")
        stringAdapter.toJson(writer, value_.rotator)

        writer.name("mob_square")
        stringAdapter.toJson(writer, value_.mobSquare)

        writer.name("mob_portrait")
        stringAdapter.toJson(writer, value_.mobPortrait)

        writer.name("orientation")
        stringAdapter.toJson(writer, value_.orientation)

        writer.endObject()
    }

    /**
     * Only a label for debugging and logs; nothing here reads it back.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Image)"
}
