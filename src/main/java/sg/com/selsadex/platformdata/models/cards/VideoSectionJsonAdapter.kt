/*
 * Converts VideoSection objects to and from JSON objects with the string keys "name" and
 * "playlistId", using one String adapter for both. fromJson skips unknown keys, throws on explicit
 * nulls and clears one mask bit for each key it reads. With both keys present it calls the
 * constructor directly. Otherwise it reflectively invokes the Kotlin default-arguments
 * constructor, passing the mask so that missing fields get their default empty strings, and caches
 * that constructor after the first use.
 */
package sg.com.selsadex.platformdata.models.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class VideoSectionJsonAdapter(moshi: Moshi) : JsonAdapter<VideoSection>() {
    /**
     * Index 0 is name and index 1 is playlistId, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "playlistId")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Volatile so that a constructor cached on one thread is seen by others; concurrent first
     * calls may both look it up.
     */
    @Volatile
    private var constructorRef: Constructor<VideoSection>? = null

    override fun fromJson(reader: JsonReader): VideoSection {
        reader.beginObject()

        // Bit 0 is cleared for name and bit 1 for playlistId. An object with only playlistId
        // leaves the mask at 0xFFFFFFFD.
        var mask0 = -1
        var name: String? = null
        var playlistId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws rather than producing the empty-string default.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    playlistId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playlistId",
                            "playlistId", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC means both bits are cleared, so neither field needs a default.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            VideoSection(
                name = name as String,
                playlistId = playlistId as String
            )
        } else {
            // Nulls passed for missing fields are replaced by the defaults, because their bits in
            // mask0 are still set.
            val localConstructor: Constructor<VideoSection> =
                    this.constructorRef ?:
                    VideoSection::class.java.getDeclaredConstructor(
                            String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }

            localConstructor.newInstance(name, playlistId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: VideoSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both keys are always written, so an object that lacked a key on input gains it on
        // output.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("playlistId")
        stringAdapter.toJson(writer, value_.playlistId)
        writer.endObject()
    }

    public override fun toString(): String {
        return buildString(34) { append("GeneratedJsonAdapter(VideoSection)") }
    }
}
