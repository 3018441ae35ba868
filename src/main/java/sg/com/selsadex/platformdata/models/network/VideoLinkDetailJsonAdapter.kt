/*
 * Converts between VideoLinkDetail and a JSON object with the string keys id, url and provider,
 * reading and writing every value through one String adapter taken from the Moshi instance.
 * fromJson records each key it reads by clearing a bit in mask0. When all three keys were read, it
 * calls the constructor directly. Otherwise it passes the mask to a reflective constructor, which
 * it looks up once and keeps in constructorRef. toJson writes the three keys in a fixed order.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class VideoLinkDetailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoLinkDetail>() {
    /**
     * selectName returns a key's position in this list, so this order fixes the when branches
     * below and the bit each key clears in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "provider")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Filled on the first object that lacks a key; volatile so other threads see the stored value,
     * and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VideoLinkDetail>? = null

    override fun fromJson(reader: JsonReader): VideoLinkDetail {
        var id: String? = null
        var url: String? = null
        var provider: String? = null
        // Every bit starts set; id, url and provider clear bits 0, 1 and 2, so a complete object
        // ends at -8, which is -1 with the low three bits cleared.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a key that is present throws; only an absent key leaves its
                    // bit set.
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    url =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    provider =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("provider", "provider", reader)
                    mask0 = mask0 and -5
                }
            }
        }
        reader.endObject()
        return if (mask0 == -8) {
            VideoLinkDetail(
                id = id as String,
                url = url as String,
                provider = provider as String,
            )
        } else {
            // Kotlin's default-argument constructor takes an int mask plus a marker and uses the
            // default for each parameter whose bit is set; an object without provider ends at -4,
            // so only provider is defaulted.
            val localConstructor: Constructor<VideoLinkDetail> =
                constructorRef ?: VideoLinkDetail::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .also { constructorRef = it }
            localConstructor.newInstance(id, url, provider, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: VideoLinkDetail?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("provider")
        stringAdapter.toJson(writer, value_.provider)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VideoLinkDetail)"
}
