/*
 * Converts VideoLink objects to and from JSON objects with a "type" string and a nested "detail"
 * object, which is delegated to the VideoLinkDetail adapter that Moshi supplies. fromJson skips
 * unknown keys, throws on explicit nulls and records in a bit mask which of the two keys it read.
 * When both were read it calls the constructor directly. Otherwise it calls, by reflection, the
 * Kotlin default-arguments constructor with the mask, and caches that constructor in a volatile
 * field.
 */
package sg.com.selsadex.platformdata.models.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class VideoLinkJsonAdapter(moshi: Moshi) : JsonAdapter<VideoLink>() {
    /**
     * Index 0 is type and index 1 is detail; the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "detail")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "type")

    private val videoLinkDetailAdapter: JsonAdapter<VideoLinkDetail> =
            moshi.adapter(VideoLinkDetail::class.java, emptySet(), "detail")

    /**
     * Caches the reflective lookup across calls; volatile so that other threads see the stored
     * reference.
     */
    @Volatile
    private var constructorRef: Constructor<VideoLink>? = null

    override fun fromJson(reader: JsonReader): VideoLink {
        reader.beginObject()

        // Bit 0 is cleared when type is read and bit 1 when detail is read. With only type present
        // the mask ends at 0xFFFFFFFE.
        var mask0 = -1
        var type: String? = null
        var detail: VideoLinkDetail? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // The whole nested object is consumed by the detail adapter before the loop
                    // reads the next key.
                    detail = videoLinkDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detail", "detail", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC means both low bits are cleared, so both fields were read.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            VideoLink(
                type = type as String,
                detail = detail as VideoLinkDetail
            )
        } else {
            // The default-arguments constructor takes the two fields, the mask and a marker;
            // arguments whose bits are still set are replaced by defaults.
            val localConstructor: Constructor<VideoLink> =
                    this.constructorRef ?:
                    VideoLink::class.java.getDeclaredConstructor(
                            String::class.java, VideoLinkDetail::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }

            localConstructor.newInstance(type, detail, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: VideoLink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both keys are always written, type first.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("detail")
        videoLinkDetailAdapter.toJson(writer, value_.detail)
        writer.endObject()
    }

    public override fun toString(): String {
        return buildString(31) { append("GeneratedJsonAdapter(VideoLink)") }
    }
}
