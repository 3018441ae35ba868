/*
 * Converts VerifyPurchaseResponse to and from JSON by matching its three keys by name. fromJson
 * reads the keys in any order into nullable locals, hands each value to a per-type adapter taken
 * from Moshi at construction, and builds the object only after the closing brace is consumed. code
 * and message must be present and non-null, while data may be absent or null. toJson writes all
 * three keys in a fixed order.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VerifyPurchaseResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifyPurchaseResponse>() {

    /**
     * selectName returns indexes in this order, so 0 is code, 1 is data and 2 is message;
     * reordering these names means changing the when branches to match.
     */
    private val options = JsonReader.Options.of(
        "code",
        "data",
        "message"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val nullableVerifyPurchaseDataAdapter: JsonAdapter<VerifyPurchaseData> = moshi.adapter(
        VerifyPurchaseData::class.java,
        emptySet(),
        "data"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): VerifyPurchaseResponse {
        // The locals start as null so that a key that never appeared can be told apart from one
        // that was read; that check happens when the result is built.
        var code: Int? = null
        var data: VerifyPurchaseData? = null
        var message: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for code fails here at once, with a different error than a
                    // missing key.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code", "code", reader
                    )
                }
                1 -> {
                    // There is no null check here, so an explicit null for data is kept as null.
                    data = nullableVerifyPurchaseDataAdapter.fromJson(reader)
                }
                2 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "message", "message", reader
                    )
                }
                else -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // This throws if code or message never appeared; for example, {"code":1} fails on message.
        return VerifyPurchaseResponse(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            data = data,
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VerifyPurchaseResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("data")
        nullableVerifyPurchaseDataAdapter.toJson(writer, value_.data)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VerifyPurchaseResponse)"
}
