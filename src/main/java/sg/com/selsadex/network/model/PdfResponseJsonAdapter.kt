/*
 * Reads and writes a PdfResponse as a JSON object keyed status, message, data and resultCode, with
 * data parsed element by element through the PdfBundle list adapter. Every key that is present
 * must hold a non-null value, or reading throws. A bitmask of seen keys decides between the
 * primary constructor and a cached reflected one that fills in defaults.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class PdfResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PdfResponse>() {
    private val options = JsonReader.Options.of("status", "message", "data", "resultCode")

    /**
     * Integer.TYPE requests the adapter for primitive int, matching the non-null status property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    private val listOfPdfBundleAdapter: JsonAdapter<List<PdfBundle>> = moshi.adapter(Types.newParameterizedType(List::class.java, PdfBundle::class.java), emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<PdfResponse>? = null

    override fun fromJson(reader: JsonReader): PdfResponse {
        reader.beginObject()
        var mask = -1
        // Starts at 0 rather than null: when status is absent, this value still goes to the
        // reflected constructor's primitive int slot, where a null argument would fail.
        var status: Int? = 0
        var message: String? = null
        var data_: List<PdfBundle>? = null
        var resultCode: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null value raises an unexpected-null error that names both the
                    // Kotlin and the JSON key.
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    // The first name in the error is the local data_, not the property data; only
                    // the second name matches the JSON key.
                    data_ = listOfPdfBundleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode", "resultCode", reader)
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()
        if (mask == 0xFFFFFFF0.toInt()) {
            // All four branches throw on null, so each local is non-null once its bit is cleared.
            return PdfResponse(status!!, message!!, data_!!, resultCode!!)
        }
        // Some fields were absent: let the synthetic defaults constructor fill them in
        val localConstructor = constructorRef ?: PdfResponse::class.java.getDeclaredConstructor(
            Integer.TYPE,
            String::class.java,
            List::class.java,
            String::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // With only status and data present, mask is 0xFFFFFFFA, and message and resultCode come
        // from the constructor defaults.
        return localConstructor.newInstance(status, message, data_, resultCode, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: PdfResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value_.status)

        writer.name("message")
        stringAdapter.toJson(writer, value_.message)

        writer.name("data")
        listOfPdfBundleAdapter.toJson(writer, value_.data)

        writer.name("resultCode")
        stringAdapter.toJson(writer, value_.resultCode)

        writer.endObject()
    }

    /**
     * The capacity 33 is the exact length of the returned text, so renaming the type means
     * updating both.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(PdfResponse)") }
}
