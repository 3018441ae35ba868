/*
 * Converts LiveSummaryData to and from JSON with the keys title, footer and externalUrl. fromJson
 * records in a bit mask which keys appeared, then builds the object so that absent keys take the
 * class defaults. toJson writes all three keys.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class LiveSummaryDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveSummaryData>() {

    /**
     * selectName returns an index into this list, so the order here must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "footer", "externalUrl")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Looked up on the first object that lacks a key and reused afterwards. It is volatile so a
     * stored reference is visible to other threads, though concurrent first calls may each do the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LiveSummaryData>? = null

    override fun fromJson(reader: JsonReader): LiveSummaryData {

        var title: String? = null
        var footer: String? = null
        var externalUrl: String? = null

        // All bits start set, and reading title, footer or externalUrl clears bit 0, 1 or 2. A key
        // present with a null value still clears its bit, so that null is kept instead of the
        // default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    footer = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    externalUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                -1 -> {
                    // selectName leaves an unknown name unread, so both the name and its value
                    // must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The mask equals 0xFFFFFFF8 only when all three keys were seen, so every constructor
        // parameter has a value from the input.
        if (mask == 0xFFFFFFF8.toInt()) {
            return LiveSummaryData(
                title = title,
                footer = footer,
                externalUrl = externalUrl,
            )
        } else {
            // For {"title":"A"} the mask is 0xFFFFFFFE. Bits 1 and 2 are still set, which tells
            // Kotlin's defaults constructor to use "" for footer and externalUrl. The constructor
            // is looked up once and cached in constructorRef.
            val constructorRef = this.constructorRef
                ?: LiveSummaryData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also {
                        this.constructorRef = it
                    }
            return constructorRef.newInstance(
                title,
                footer,
                externalUrl,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LiveSummaryData?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("footer")
        nullableStringAdapter.toJson(writer, value_.footer)
        writer.name("externalUrl")
        nullableStringAdapter.toJson(writer, value_.externalUrl)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(LiveSummaryData)"
}
