/*
 * Converts VideoLinkDetail objects to and from JSON objects with the keys "id", "url" and
 * "provider". One String adapter from Moshi handles both id and url, and a VideoProvider adapter
 * from Moshi handles provider. fromJson reads keys in any order, skips unknown keys and rejects
 * explicit nulls. It also clears one bit in a mask for each field it sees. If all three fields are
 * present it calls the constructor directly; otherwise it calls, by reflection, the Kotlin
 * default-arguments constructor that takes the mask, and caches that constructor after the first
 * lookup.
 */
package sg.com.selsadex.platformdata.models.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class VideoLinkDetailJsonAdapter(moshi: Moshi) : JsonAdapter<VideoLinkDetail>() {
    /**
     * Indices follow this order and match the when branches in fromJson: 0 is id, 1 is url, 2 is
     * provider.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "provider")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    private val videoProviderAdapter: JsonAdapter<VideoProvider> =
            moshi.adapter(VideoProvider::class.java, emptySet(), "provider")

    /**
     * Volatile makes a constructor found on one thread visible to other threads; a race only
     * causes a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VideoLinkDetail>? = null

    override fun fromJson(reader: JsonReader): VideoLinkDetail {
        reader.beginObject()

        // Starts with all bits set. Each key that is found clears its bit: id is bit 0, url is bit
        // 1 and provider is bit 2. For example, if only id and provider appear, -1 and ~1 and ~4
        // gives 0xFFFFFFFA.
        var mask0 = -1
        var id: String? = null
        var url: String? = null
        var provider: VideoProvider? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not listed in options are dropped together with their values, whatever
                    // their nesting.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a present key throws instead of falling back to the default.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    provider = videoProviderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider", "provider", reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 means the three low bits are all cleared, so every field was read and the
        // casts below cannot fail.
        return if (mask0 == 0xFFFFFFF8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            VideoLinkDetail(
                id = id as String,
                url = url as String,
                provider = provider as VideoProvider

            )
        } else {
            // Reached when a key was missing. The set bits in mask0 tell this constructor which
            // arguments to replace with defaults, so the nulls passed for those slots are ignored.
            val localConstructor: Constructor<VideoLinkDetail> =
                    this.constructorRef ?:
                    VideoLinkDetail::class.java.getDeclaredConstructor(
                            String::class.java, String::class.java, VideoProvider::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }

            // The trailing null fills the marker parameter, which only serves to tell this
            // constructor apart from the others.
            localConstructor.newInstance(id, url, provider, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: VideoLinkDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Always writes all three keys in this fixed order, whether or not they were present when
        // read.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("provider")
        videoProviderAdapter.toJson(writer, value_.provider)
        writer.endObject()
    }

    public override fun toString(): String {
        // The capacity of 37 equals the length of the appended label.
        return buildString(37) { append("GeneratedJsonAdapter(VideoLinkDetail)") }
    }
}
