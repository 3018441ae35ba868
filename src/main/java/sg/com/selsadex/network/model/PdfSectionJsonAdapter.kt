/*
 * Converts PdfSection objects to and from JSON objects with the keys displayName, name and epaper,
 * where epaper carries the listPdf list. Reading walks the object once, matches each key against a
 * fixed options table, hands each value to a string adapter or a list-of-PdfData adapter, and
 * clears one mask bit per key found. When all three keys arrive, the plain constructor runs.
 * Otherwise a cached synthetic constructor is called with the mask, so absent properties take
 * their defaults. Writing always emits all three keys in the same order.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PdfSectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PdfSection>() {
    /**
     * The position of each key here is the index that selectName returns, so the when branches
     * below depend on this order; reordering one without the other would assign values to the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("displayName",
            "name", "epaper")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "displayName")

    private val listOfPdfDataAdapter: JsonAdapter<List<PdfData>> =
            moshi.adapter<List<PdfData>>(Types.newParameterizedType(List::class.java,
            PdfData::class.java), emptySet(), "listPdf")

    @Volatile
    private var constructorRef: Constructor<PdfSection>? = null

    override fun fromJson(reader: JsonReader): PdfSection {
        var displayName: String? = null
        var name: String? = null
        var listPdf: List<PdfData>? = null
        // Starts with every bit set; bits 0, 1 and 2 are cleared when displayName, name and epaper
        // are read, so a bit still set marks a property left to its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here makes the delegate return null, which throws instead of
                    // falling back to the default; a repeated key simply overwrites the earlier
                    // value.
                    displayName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("displayName", "displayName", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    listPdf = listOfPdfDataAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("listPdf", "epaper", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // With all three keys present, the mask is -1 with its low three bits cleared, which is
        // exactly 0xfffffff8.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PdfSection(
                    displayName = displayName as String,
                    name = name as String,
                    listPdf = listPdf as List<PdfData>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<PdfSection> = this.constructorRef ?:
                    PdfSection::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    displayName,
                    name,
                    listPdf,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PdfSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("epaper")
        listOfPdfDataAdapter.toJson(writer, value_.listPdf)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PdfSection)"
}
