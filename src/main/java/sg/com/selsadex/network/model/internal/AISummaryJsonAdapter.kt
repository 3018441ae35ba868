/*
 * Reads and writes AISummary with Moshi. fromJson matches the two names against options, tracks in
 * a bit mask whether each was present, rejects JSON nulls and skips unknown fields. With both
 * present it calls the constructor directly; otherwise it uses the cached Kotlin defaults
 * constructor, so missing values become empty strings.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class AISummaryJsonAdapter(moshi: Moshi) : JsonAdapter<AISummary>() {
    /**
     * This order sets the indices 0 and 1 that fromJson branches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("headline", "body")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "headline")

    @Volatile
    private var constructorRef: Constructor<AISummary>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AISummary)"

    override fun fromJson(reader: JsonReader): AISummary {
        var result0: String? = null
        var result1: String? = null
        // Bit 0 tracks headline and bit 1 tracks body, and each stays set until its property is
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    result0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headline", "headline",
                        reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    result1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
                        reader)
                    mask0 = mask0 and (2.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both low bits were cleared; with only headline present the mask is -2, so the
        // defaults path runs.
        return if (mask0 == -4) {
            @Suppress("UNCHECKED_CAST")
            AISummary(
                headline = result0 as String,
                body = result1 as String
            )
        } else {
            // Some properties were absent: the synthetic defaults constructor fills them in from the mask.
            val localConstructor = this.constructorRef ?: AISummary::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with their defaults, and
            // the final null fills the marker slot.
            localConstructor.newInstance(
                result0,
                result1,
                mask0,
                null
            )
        }
    }

    /**
     * Both properties are always written, even when they are empty.
     */
    override fun toJson(writer: JsonWriter, value: AISummary?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("headline")
        this.stringAdapter.toJson(writer, value.headline)
        writer.name("body")
        this.stringAdapter.toJson(writer, value.body)
        writer.endObject()
    }
}
