/*
 * Reads and writes PastCovers, mapping "sectionName" to a string and "pdfs" to listCovers through
 * a list adapter for CoverData. fromJson clears bit 0 or bit 1 of a mask as it reads each key. It
 * builds the object directly when both keys were seen, and otherwise uses the cached defaults
 * constructor, which fills in the missing property. Both keys reject an explicit JSON null, and
 * toJson writes both keys in order.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class PastCoversJsonAdapter(moshi: Moshi) : JsonAdapter<PastCovers>() {

    private val options: JsonReader.Options = JsonReader.Options.of("sectionName", "pdfs")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "sectionName")

    /**
     * The third argument names the Kotlin property, listCovers, while the JSON key stays "pdfs".
     */
    private val listOfCoverDataAdapter: JsonAdapter<List<CoverData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CoverData::class.java), emptySet(), "listCovers")

    @Volatile
    private var constructorRef: Constructor<PastCovers>? = null

    override fun fromJson(reader: JsonReader): PastCovers {

        reader.beginObject()
        var args0: String? = null
        var args1: List<CoverData>? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    args0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sectionName",
                        "sectionName",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    args1 = listOfCoverDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "listCovers",
                        "pdfs",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    // Unknown keys are skipped, name and value alike.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared. If only "pdfs" was read, the mask is -2 and
        // sectionName falls back to its default.
        return if (mask0 == -4) {
            PastCovers(
                sectionName = args0!!,
                listCovers = args1!!
            )
        } else {
            // Missing fields: let the synthetic defaults constructor fill them in
            val localConstructor = constructorRef ?: PastCovers::class.java.getDeclaredConstructor(
                String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                args0, args1,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PastCovers?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("sectionName")
        stringAdapter.toJson(writer, value_.sectionName)
        // The property is written back under "pdfs", not under its Kotlin name.
        writer.name("pdfs")
        listOfCoverDataAdapter.toJson(writer, value_.listCovers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PastCovers)"
}
