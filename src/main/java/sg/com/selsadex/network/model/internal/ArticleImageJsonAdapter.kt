/*
 * Reads and writes ArticleImage as a JSON object through Moshi, mapping seventeen keys to
 * constructor parameters. fromJson walks the object once. It keeps each recognised value in a
 * local and clears that key's bit in a mask. Once the object closes, the mask decides whether to
 * call the constructor with every argument or to use the default-argument constructor, which is
 * found by reflection and cached in constructorRef. toJson writes the same keys back in a fixed
 * order. The options list, the when branch numbers, the mask bits and the reflected parameter
 * order must all stay in step.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ArticleImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleImage>() {
    /**
     * selectName returns a key's position in this list, so this order fixes which when branch and
     * which mask bit each key gets; any key not listed here yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "caption",
        "copyright",
        "credit",
        "filename",
        "height",
        "id",
        "large",
        "medium",
        "name",
        "orientation",
        "rotator",
        "source",
        "square",
        "thumbnail",
        "url",
        "weight",
        "width"
    )

    /**
     * One adapter serves every String field, and its result may be null; the field name passed is
     * only the first of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(),
            "caption"
        )

    /**
     * Shared by the four Int fields: height, id, weight and width.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "height"
    )

    @Volatile
    private var constructorRef: Constructor<ArticleImage>? = null

    override fun fromJson(reader: JsonReader): ArticleImage {
        var caption: String? = null
        var copyright: String? = null
        var credit: String? = null
        var filename: String? = null
        // The Int locals start at 0 as placeholders: the direct constructor call runs only when
        // all four were read, and in the reflective branch an unread one keeps its mask bit set,
        // so its placeholder is not used.
        var height: Int? = 0
        var id: Int? = 0
        var large: String? = null
        var medium: String? = null
        var name: String? = null
        var orientation: String? = null
        var rotator: String? = null
        var source: String? = null
        var square: String? = null
        var thumbnail: String? = null
        var url: String? = null
        var weight: Int? = 0
        var width: Int? = 0
        // Every bit starts set; reading the key at options index n clears bit n, so a set bit
        // among the low seventeen marks a parameter left to its default.
        var mask0 = -1
        reader.beginObject()
        // Duplicate keys are not rejected: a later value replaces the earlier one and clears the
        // same bit again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    caption = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // becomes the property value instead of the default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    copyright = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    credit = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    filename = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    // A null from intAdapter becomes a thrown error naming the key, so an Int
                    // field never holds null after being read.
                    height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "height", "height",
                        reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id",
                        reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    large = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    medium = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    orientation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    rotator = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    square = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    thumbnail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    weight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "weight", "weight",
                        reader
                    )
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "width", "width",
                        reader
                    )
                    mask0 = mask0 and 0x10000.inv()
                }
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    // The whole value is dropped, nested or not, and the mask is left as it was.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -131072 is 0xFFFE0000: all seventeen field bits are cleared, so every key was seen. For
        // example, reading only caption and height gives -1 and not 1 and not 0x10 = -18, which
        // fails this test and takes the reflective branch with fifteen defaults.
        if (mask0 == -131072) {
            return ArticleImage(
                caption = caption,
                copyright = copyright,
                credit = credit,
                filename = filename,
                height = height!!,
                id = id!!,
                large = large,
                medium = medium,
                name = name,
                orientation = orientation,
                rotator = rotator,
                source = source,
                square = square,
                thumbnail = thumbnail,
                url = url,
                weight = weight!!,
                width = width!!
            )
        } else {
            // The lookup lists the seventeen parameter types in declaration order, then an Int for
            // the mask and Moshi's marker type, which is the shape Kotlin gives the constructor
            // that applies default arguments; if ArticleImage's parameters change, this list and
            // the newInstance arguments must change with them.
            val localConstructor: Constructor<ArticleImage> =
                this.constructorRef ?: ArticleImage::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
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
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // That constructor uses the declared default for each parameter whose mask bit is set
            // and ignores the argument passed; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                caption,
                copyright,
                credit,
                filename,
                height,
                id,
                large,
                medium,
                name,
                orientation,
                rotator,
                source,
                square,
                thumbnail,
                url,
                weight,
                width,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all seventeen keys every time in options order; a null string is written as JSON
     * null, and whether that key appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ArticleImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("caption")
        nullableStringAdapter.toJson(writer, value_.caption)
        writer.name("copyright")
        nullableStringAdapter.toJson(writer, value_.copyright)
        writer.name("credit")
        nullableStringAdapter.toJson(writer, value_.credit)
        writer.name("filename")
        nullableStringAdapter.toJson(writer, value_.filename)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("large")
        nullableStringAdapter.toJson(writer, value_.large)
        writer.name("medium")
        nullableStringAdapter.toJson(writer, value_.medium)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("orientation")
        nullableStringAdapter.toJson(writer, value_.orientation)
        writer.name("rotator")
        nullableStringAdapter.toJson(writer, value_.rotator)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)
        writer.name("square")
        nullableStringAdapter.toJson(writer, value_.square)
        writer.name("thumbnail")
        nullableStringAdapter.toJson(writer, value_.thumbnail)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("weight")
        intAdapter.toJson(writer, value_.weight)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ArticleImage)"
    }
}
