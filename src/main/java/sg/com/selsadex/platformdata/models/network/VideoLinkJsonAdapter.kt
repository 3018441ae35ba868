/*
 * Converts between VideoLink and a JSON object holding a string type and a nested detail object,
 * which it hands to the VideoLinkDetail adapter from the same Moshi instance. Parsing tracks the
 * two keys in a bit mask. It then calls the direct constructor, or a cached reflective one that
 * fills in whatever was missing. Writing always emits both keys.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class VideoLinkJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoLink>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "detail")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * Obtained from Moshi, so whichever adapter Moshi supplies for VideoLinkDetail parses and
     * writes the nested object.
     */
    private val videoLinkDetailAdapter: JsonAdapter<VideoLinkDetail> =
        moshi.adapter(VideoLinkDetail::class.java, emptySet(), "detail")

    @Volatile
    private var constructorRef: Constructor<VideoLink>? = null

    override fun fromJson(reader: JsonReader): VideoLink {
        var type: String? = null
        var detail: VideoLinkDetail? = null
        // Bit 0 is type and bit 1 is detail; -4 means both were read, while an object with only
        // type stops at -2 and takes the reflective path.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    detail =
                        videoLinkDetailAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("detail", "detail", reader)
                    // and -3 is the same as and 2.inv(), clearing bit 1.
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()
        return if (mask0 == -4) {
            VideoLink(
                type = type as String,
                detail = detail as VideoLinkDetail,
            )
        } else {
            val localConstructor: Constructor<VideoLink> =
                constructorRef ?: VideoLink::class.java.getDeclaredConstructor(
                    String::class.java,
                    VideoLinkDetail::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .also { constructorRef = it }
            // The trailing null fills the marker parameter. type or detail may still be null here,
            // and its set bit tells the constructor to use the default instead.
            localConstructor.newInstance(type, detail, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: VideoLink?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("detail")
        videoLinkDetailAdapter.toJson(writer, value_.detail)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VideoLink)"
}
