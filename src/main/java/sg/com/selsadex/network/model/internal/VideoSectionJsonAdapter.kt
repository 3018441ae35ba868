/*
 * Converts VideoSection objects to and from JSON objects with the string fields name and
 * playlistId. Reading clears bit 1 for name and bit 2 for playlistId in mask0. With both fields
 * present, the primary constructor is used. Otherwise the cached reflective defaults constructor
 * fills the missing field with VideoSection's empty-string default. A JSON null for either field
 * throws, and unknown keys are skipped.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class VideoSectionJsonAdapter(moshi: Moshi) : JsonAdapter<VideoSection>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name", "playlistId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )

    @Volatile
    private var constructorRef: Constructor<VideoSection>? = null

    override fun fromJson(reader: JsonReader): VideoSection {
        var name: String? = null
        var playlistId: String? = null
        // Each cleared bit marks a field that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        // A repeated key overwrites the earlier value; clearing the same bit twice changes
        // nothing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    playlistId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("playlistId", "playlistId", reader)
                    mask0 = mask0 and 2.inv()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 has bits 1 and 2 cleared, meaning both fields were read.
        if (mask0 == -4) {
            return VideoSection(
                name as String,
                playlistId as String
            )
        }
        // Missing fields fall back to the constructor's default values.
        val localConstructor: Constructor<VideoSection> = this.constructorRef
            ?: VideoSection::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For example, {"name":"A"} leaves mask0 at -2, so playlistId is passed as null with bit 2
        // set and ends up as "".
        return localConstructor.newInstance(name, playlistId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: VideoSection?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("playlistId")
        stringAdapter.toJson(writer, value.playlistId)
        writer.endObject()
    }

    /**
     * 34 is the exact output length: 21 for the prefix, 12 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("VideoSection").append(')')
    }
}
