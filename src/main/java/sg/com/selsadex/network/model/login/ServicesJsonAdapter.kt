/*
 * Converts Services to and from a JSON object keyed status, resultCode, message, aoVisitorId,
 * servicecode and premium_token. Both directions share one options table and two delegate
 * adapters, which are taken from the Moshi instance at construction. toJson writes all six keys in
 * a fixed order. fromJson matches keys by their index in options, throws on an explicit null,
 * skips unknown keys, and gives any absent key the same default the data class uses.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServicesJsonAdapter(moshi: Moshi) : JsonAdapter<Services>() {

    /**
     * Each name's position is its branch number in the when inside fromJson, so reordering this
     * list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status",
        "resultCode",
        "message",
        "aoVisitorId",
        "servicecode",
        "premium_token",
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "status")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "resultCode")

    /**
     * A null value throws instead of being written as JSON null, and callers wrap the adapter with
     * nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value_: Services?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("resultCode")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("aoVisitorId")
        stringAdapter.toJson(writer, value_.aoVisitorId)
        writer.name("servicecode")
        stringAdapter.toJson(writer, value_.serviceCode)
        writer.name("premium_token")
        stringAdapter.toJson(writer, value_.premiumToken)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Services {
        // Starting from the defaults means a missing key keeps 0 or an empty string; for example,
        // {"status":1} yields status 1 and five empty strings.
        var status: Int? = 0
        var resultCode: String? = ""
        var message: String? = ""
        var aoVisitorId: String? = ""
        var serviceCode: String? = ""
        var premiumToken: String? = ""
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but holds JSON null throws instead of falling back to the
                // default, unlike a key that is absent.
                0 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "status",
                    "status",
                    reader,
                )
                1 -> resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "resultCode",
                    "resultCode",
                    reader,
                )
                2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "message",
                    "message",
                    reader,
                )
                3 -> aoVisitorId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "aoVisitorId",
                    "aoVisitorId",
                    reader,
                )
                4 -> serviceCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "serviceCode",
                    "servicecode",
                    reader,
                )
                5 -> premiumToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "premiumToken",
                    "premium_token",
                    reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole unknown value, including nested objects or
                    // arrays, so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The branches above never store null, so these elvis fallbacks only satisfy the nullable
        // local types.
        return Services(
            status = status ?: 0,
            resultCode = resultCode ?: "",
            message = message ?: "",
            aoVisitorId = aoVisitorId ?: "",
            serviceCode = serviceCode ?: "",
            premiumToken = premiumToken ?: ""
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(Services)"
}
