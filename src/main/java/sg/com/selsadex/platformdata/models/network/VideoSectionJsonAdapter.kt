/*
 * Converts between VideoSection and a JSON object with the string keys name and playlistId, using
 * one String adapter for both. fromJson clears a bit in mask0 for each key it reads. With both
 * keys present it calls the constructor directly. Otherwise it passes the mask to a reflective
 * constructor, found once and kept in constructorRef, so missing keys take their empty-string
 * defaults.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class VideoSectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoSection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "playlistId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<VideoSection>? = null

    override fun fromJson(reader: JsonReader): VideoSection {
        var name: String? = null
        var playlistId: String? = null
        // Bit 0 is name and bit 1 is playlistId; {"name":"A"} ends at -2, not -4, so playlistId
        // comes out as "".
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    playlistId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("playlistId", "playlistId", reader)
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()
        return if (mask0 == -4) {
            VideoSection(
                name = name as String,
                playlistId = playlistId as String,
            )
        } else {
            val localConstructor: Constructor<VideoSection> =
                constructorRef ?: VideoSection::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .also { constructorRef = it }
            localConstructor.newInstance(name, playlistId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: VideoSection?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Both keys are always written, so defaulted values appear as "" in the output.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("playlistId")
        stringAdapter.toJson(writer, value_.playlistId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VideoSection)"
}
