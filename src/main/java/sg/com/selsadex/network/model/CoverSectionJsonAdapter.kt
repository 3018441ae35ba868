/*
 * Converts between JSON objects keyed "pub", "latest" and "history" and CoverSection values.
 * fromJson matches keys in any order, skips unknown ones and clears a mask bit for each known key.
 * When all three are present it calls the constructor directly; otherwise it calls the
 * default-filling constructor by reflection. toJson always writes all three keys, including values
 * equal to the defaults.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoverSectionJsonAdapter(moshi: Moshi) : JsonAdapter<CoverSection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pub", "latest", "history")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "publication"
    )

    /**
     * The only field adapter typed as nullable, so a JSON null under "latest" is accepted instead
     * of raising an error.
     */
    private val nullableCoverDataAdapter: JsonAdapter<CoverData?> = moshi.adapter(
        CoverData::class.java,
        emptySet(), "latestCover"
    )

    private val listOfPastCoversAdapter: JsonAdapter<List<PastCovers>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PastCovers::class.java),
        emptySet(), "pastCovers"
    )

    @Volatile
    private var constructorRef: Constructor<CoverSection>? = null
    override fun fromJson(reader: JsonReader): CoverSection {
        var publication: String? = null
        var latestCover: CoverData? = null
        var pastCovers: List<PastCovers>? = null
        // Bits 0, 1 and 2 track publication, latestCover and pastCovers; a set bit after the loop
        // means that key never appeared.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null "pub" or "history" fails with Moshi's unexpected-null error naming
                    // both the Kotlin property and the JSON key, rather than falling back to a
                    // default.
                    publication = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publication", "pub", reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    // An explicit null still clears bit 1, giving null, which is the same value
                    // the default would have supplied.
                    latestCover = nullableCoverDataAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    pastCovers = listOfPastCoversAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pastCovers", "history", reader)
                    mask = mask and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // Example: {"pub":"X"} leaves the mask at 0xfffffffe, so bits 1 and 2 make the constructor
        // use null for latestCover and an empty list for pastCovers.
        if (mask == 0xfffffff8.toInt()) {
            return CoverSection(publication as String, latestCover, pastCovers as List<PastCovers>)
        } else {
            val localConstructor = constructorRef ?: CoverSection::class.java.getDeclaredConstructor(
                String::class.java, CoverData::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            return localConstructor.newInstance(publication, latestCover, pastCovers, mask, null)
        }
    }

    /**
     * A null value throws instead of writing JSON null; wrapping with nullSafe() handles nullable
     * values.
     */
    override fun toJson(writer: JsonWriter, value_: CoverSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("pub")
        stringAdapter.toJson(writer, value_.publication)

        writer.name("latest")
        nullableCoverDataAdapter.toJson(writer, value_.latestCover)

        writer.name("history")
        listOfPastCoversAdapter.toJson(writer, value_.pastCovers)

        writer.endObject()
    }

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(CoverSection)") }
}
