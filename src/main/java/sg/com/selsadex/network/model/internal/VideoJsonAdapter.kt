/*
 * Reads and writes the JSON form of Video, whose six properties are all nullable Strings handled
 * by one shared delegate. fromJson clears a mask bit for each key it sees. With all six keys
 * present the constructor is called directly; otherwise a cached reflective defaults constructor
 * receives the mask, so absent properties take their defaults. toJson writes all six keys in table
 * order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class VideoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Video>() {
    /**
     * Index i is both selectName's result for that key and the mask bit 1 shl i in fromJson, so
     * the when branches and mask constants must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "caption", "poster",
        "provider", "title", "url")

    /**
     * Its null results are stored as they are, so an explicit JSON null yields a null property
     * instead of an error or the default.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<Video>? = null

    override fun fromJson(reader: JsonReader): Video {
        var result: Video?
        reader.beginObject()
        var id: String? = null
        var caption: String? = null
        var poster: String? = null
        var provider: String? = null
        var title: String? = null
        var url: String? = null
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    caption = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    poster = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    provider = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // -0x40 is -1 with its low 6 bits cleared, reached only when all six keys appeared.
        // Example: a body with only id and url gives the mask -1 and not 0x21 = -0x22, so caption,
        // poster, provider and title (bits 1 to 4) take their defaults.
        if (mask == -0x40) {
            // All parameters with defaults are set, invoke the constructor directly
            result = Video(
                id = id,
                caption = caption,
                poster = poster,
                provider = provider,
                title = title,
                url = url)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                Video::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // Cached in the volatile field; concurrent first calls may each look it up and
                    // store equal constructors.
                    constructorRef = it
                }

            // Set mask bits make the constructor ignore the null passed for those properties. The
            // trailing null fills the marker slot.
            result = localConstructor.newInstance(
                id,
                caption,
                poster,
                provider,
                title,
                url,
                mask,
                null
            )
        }
        return result
    }

    /**
     * Writes all six keys in a fixed order, whichever of them were present when the object was
     * read.
     */
    override fun toJson(writer: JsonWriter, value_: Video?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("caption")
        nullableStringAdapter.toJson(writer, value_.caption)

        writer.name("poster")
        nullableStringAdapter.toJson(writer, value_.poster)

        writer.name("provider")
        nullableStringAdapter.toJson(writer, value_.provider)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)

        writer.endObject()
    }

    /**
     * 27 is the exact length of GeneratedJsonAdapter(Video): 21 + 5 + 1.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Video").append(')')
    }
}
