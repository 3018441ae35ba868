/*
 * Converts VideoLink objects to and from JSON objects that hold a string type and a nested detail
 * object. The nested object is read and written by the VideoLinkDetail adapter that Moshi
 * supplies, so detail parsing follows that adapter's rules. mask0 records which of the two fields
 * appeared, and that choice decides between the direct constructor and a cached reflective
 * defaults constructor. Unknown keys are skipped.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class VideoLinkJsonAdapter(moshi: Moshi) : JsonAdapter<VideoLink>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type", "detail")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "type"
    )
    private val videoLinkDetailAdapter: JsonAdapter<VideoLinkDetail> = moshi.adapter(
        VideoLinkDetail::class.java,
        emptySet(), "detail"
    )

    @Volatile
    private var constructorRef: Constructor<VideoLink>? = null

    override fun fromJson(reader: JsonReader): VideoLink {
        var type: String? = null
        var detail: VideoLinkDetail? = null
        // Each cleared bit marks a field that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // The nested adapter parses the whole object before the bit is cleared. A JSON
                    // null for detail throws instead of taking the default.
                    detail = videoLinkDetailAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("detail", "detail", reader)
                    mask0 = mask0 and 2.inv()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means bits 1 and 2 are both cleared, so type and detail were both read.
        if (mask0 == -4) {
            return VideoLink(
                type as String,
                detail as VideoLinkDetail
            )
        }
        // Missing fields fall back to the constructor's default values.
        val localConstructor: Constructor<VideoLink> = this.constructorRef
            ?: VideoLink::class.java.getDeclaredConstructor(
                String::class.java, VideoLinkDetail::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For example, a payload with only type gives mask0 = -1 & ~1 = -2. That leaves bit 2 set,
        // so detail comes from its default.
        return localConstructor.newInstance(type, detail, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: VideoLink?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("detail")
        videoLinkDetailAdapter.toJson(writer, value.detail)
        writer.endObject()
    }

    /**
     * Capacity 31 is the exact output length: 21 for the prefix, 9 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("VideoLink").append(')')
    }
}
