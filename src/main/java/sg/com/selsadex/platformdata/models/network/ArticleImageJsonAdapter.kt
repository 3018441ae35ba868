/*
 * Converts ArticleImage to and from JSON objects for Moshi. fromJson walks the object's keys and
 * matches each against the options table. It decodes each value with the shared String or Int
 * adapter and clears that key's bit in a presence mask. Once the object closes, the mask decides
 * between calling the plain constructor and making a reflective call to Kotlin's default-arguments
 * constructor, which is cached. toJson writes all seventeen properties unconditionally in
 * declaration order. The only mutable state is the cached constructor reference, filled by the
 * first read that lacks some key.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class ArticleImageJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleImage>() {
    /**
     * selectName returns a key's position in this list, and the branches in fromJson dispatch on
     * those positions. Each name's index must therefore stay in step with its branch and its mask
     * bit: position n clears bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("caption", "copyright",
            "credit", "filename", "height", "id", "large", "medium", "name", "orientation",
            "rotator", "source", "square", "thumbnail", "url", "weight", "width")

    /**
     * One String adapter serves all thirteen text properties, for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "caption")

    /**
     * Primitive int adapter shared by height, id, weight and width.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "height")

    /**
     * Caches the default-arguments constructor after its first lookup. Volatile makes the stored
     * reference visible across threads; threads racing here each look up an equivalent
     * constructor, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ArticleImage>? = null

    override fun fromJson(reader: JsonReader): ArticleImage {
        var caption: String? = null
        var copyright: String? = null
        var credit: String? = null
        var filename: String? = null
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
        // Starts with all 32 bits set, and each recognised key clears its own bit, so after the
        // loop any set bit among the low 17 marks a missing key. A key repeated in the object is
        // decoded again and overwrites the earlier value, and clearing its bit a second time
        // changes nothing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key absent from options (index -1) is skipped together with its value, so
                    // extra JSON properties are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    caption = stringAdapter.fromJson(reader)
                    // An explicit JSON null for these non-null properties is rejected by throwing
                    // the exception that Util.unexpectedNull builds, rather than falling back to
                    // the default.
                    if (caption == null) {
                        throw Util.unexpectedNull("caption", "caption", reader)
                    }
                    // caption clears bit 0x1; each following branch clears the next bit up, ending
                    // at 0x10000 for width.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    copyright = stringAdapter.fromJson(reader)
                    if (copyright == null) {
                        throw Util.unexpectedNull("copyright", "copyright", reader)
                    }
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    credit = stringAdapter.fromJson(reader)
                    if (credit == null) {
                        throw Util.unexpectedNull("credit", "credit", reader)
                    }
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    filename = stringAdapter.fromJson(reader)
                    if (filename == null) {
                        throw Util.unexpectedNull("filename", "filename", reader)
                    }
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    height = intAdapter.fromJson(reader)
                    if (height == null) {
                        throw Util.unexpectedNull("height", "height", reader)
                    }
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    large = stringAdapter.fromJson(reader)
                    if (large == null) {
                        throw Util.unexpectedNull("large", "large", reader)
                    }
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    medium = stringAdapter.fromJson(reader)
                    if (medium == null) {
                        throw Util.unexpectedNull("medium", "medium", reader)
                    }
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    orientation = stringAdapter.fromJson(reader)
                    if (orientation == null) {
                        throw Util.unexpectedNull("orientation", "orientation", reader)
                    }
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    rotator = stringAdapter.fromJson(reader)
                    if (rotator == null) {
                        throw Util.unexpectedNull("rotator", "rotator", reader)
                    }
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    source = stringAdapter.fromJson(reader)
                    if (source == null) {
                        throw Util.unexpectedNull("source", "source", reader)
                    }
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    square = stringAdapter.fromJson(reader)
                    if (square == null) {
                        throw Util.unexpectedNull("square", "square", reader)
                    }
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    thumbnail = stringAdapter.fromJson(reader)
                    if (thumbnail == null) {
                        throw Util.unexpectedNull("thumbnail", "thumbnail", reader)
                    }
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    weight = intAdapter.fromJson(reader)
                    if (weight == null) {
                        throw Util.unexpectedNull("weight", "weight", reader)
                    }
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    width = intAdapter.fromJson(reader)
                    if (width == null) {
                        throw Util.unexpectedNull("width", "width", reader)
                    }
                    // width clears bit 16, the highest of the seventeen mask bits.
                    mask0 = mask0 and 0x10000.inv()
                }
            }
        }
        // Consumes the closing brace so the reader is positioned after this object for any
        // enclosing parse.
        reader.endObject()
        // With all seventeen keys present, the low 17 bits are clear and only the upper 15 remain,
        // so -1 with 0x1FFFF cleared equals 0xFFFE0000. For example, an object lacking only width
        // leaves 0x10000 set, which gives 0xFFFF0000, so control takes the reflective branch.
        if (mask0 == 0xfffe0000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ArticleImage(
                caption as String,
                     copyright as String,
                     credit as String,
                     filename as String,
                     height as Int,
                     id as Int,
                     large as String,
                     medium as String,
                     name as String,
                     orientation as String,
                     rotator as String,
                     source as String,
                     square as String,
                     thumbnail as String,
                     url as String,
                     weight as Int,
                     width as Int
                )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ArticleImage> = this.constructorRef ?:
                    ArticleImage::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                                // The lookup lists the seventeen property types, then an int for
                                // the mask, then DefaultConstructorMarker; also stores the result
                                // so later reads skip the search.
                                this.constructorRef = it }
            // Arguments follow the same order, ending with mask0 and null for the marker. Every
            // set bit makes the constructor use that property's declared default instead of the
            // argument passed, so a missing width comes out as 0.
            return localConstructor.newInstance(caption,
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
                    null)
        }
    }

    /**
     * A null value is refused with NullPointerException; callers needing null support wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ArticleImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("caption")
        // Keys are written with the same literal names as the options table and none are skipped,
        // even when a value is empty or zero. Output from here therefore reads back through
        // fromJson with every mask bit cleared and takes the direct constructor path.
        stringAdapter.toJson(writer, value_.caption)
        writer.name("copyright")
        stringAdapter.toJson(writer, value_.copyright)
        writer.name("credit")
        stringAdapter.toJson(writer, value_.credit)
        writer.name("filename")
        stringAdapter.toJson(writer, value_.filename)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("large")
        stringAdapter.toJson(writer, value_.large)
        writer.name("medium")
        stringAdapter.toJson(writer, value_.medium)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("orientation")
        stringAdapter.toJson(writer, value_.orientation)
        writer.name("rotator")
        stringAdapter.toJson(writer, value_.rotator)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.name("square")
        stringAdapter.toJson(writer, value_.square)
        writer.name("thumbnail")
        stringAdapter.toJson(writer, value_.thumbnail)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("weight")
        intAdapter.toJson(writer, value_.weight)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.endObject()
    }

    /**
     * 34 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 12 for
     * "ArticleImage" and 1 for ")".
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("ArticleImage").append(')')
        }
}
