/*
 * Converts VideoLinkDetail objects to and from JSON objects with the string fields id, url and
 * provider. fromJson walks the keys, reads each known field through one shared String adapter,
 * clears that field's bit in mask0 and skips unknown keys. If all three fields were read, it calls
 * the primary constructor directly. Otherwise it passes the mask to a reflective defaults
 * constructor, which is looked up once and cached in constructorRef. toJson writes the three
 * fields in a fixed order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class VideoLinkDetailJsonAdapter(moshi: Moshi) : JsonAdapter<VideoLinkDetail>() {

    /**
     * Each name's position is the index selectName returns, and that index picks the mask bit (1
     * shl index), so a reordered list must keep the bits in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "provider")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    /**
     * Volatile so that a constructor cached on one thread is seen by other threads. Two racing
     * threads may both look it up, but they store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<VideoLinkDetail>? = null

    override fun fromJson(reader: JsonReader): VideoLinkDetail {
        var id: String? = null
        var url: String? = null
        var provider: String? = null
        // Each cleared bit marks a field that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any of these fields throws here instead of falling back to a
                    // default.
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    provider = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("provider", "provider", reader)
                    mask0 = mask0 and 4.inv()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is all ones except the low three bits, so id, url and provider were all present.
        if (mask0 == -8) {
            return VideoLinkDetail(
                id as String,
                url as String,
                provider as String
            )
        }
        // Missing fields fall back to the constructor's default values.
        val localConstructor: Constructor<VideoLinkDetail> = this.constructorRef
            ?: VideoLinkDetail::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For example, JSON without url leaves mask0 at -1 & ~1 & ~4 = -6, so bit 2 stays set and
        // that argument takes its default. The trailing null fills the marker parameter.
        return localConstructor.newInstance(id, url, provider, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: VideoLinkDetail?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("provider")
        stringAdapter.toJson(writer, value.provider)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("VideoLinkDetail").append(')')
    }
}
