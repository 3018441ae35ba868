/*
 * Reads and writes LoginResponse's four keys with Moshi, passing the nested data object to the
 * LoginData adapter that moshi supplies. Every argument is nullable and none is defaulted, so
 * fromJson leaves missing keys null and calls the constructor directly.
 */
package sg.com.selsadex.network.model.login.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

// generated
class LoginResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoginResponse>() {
    /**
     * The order here fixes the indices 0 to 3 handled in fromJson.
     */
    private val options = JsonReader.Options.of("code", "data", "message", "resultCode")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

    /**
     * The nested data object is parsed by the LoginData adapter moshi returns, so that adapter's
     * handling of missing fields applies inside it.
     */
    private val nullableLoginDataAdapter: JsonAdapter<LoginData?> = moshi.adapter(LoginData::class.java, emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): LoginResponse {
        var code: Int? = null
        var data: LoginData? = null
        var message: String? = null
        var resultCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped; a repeated key keeps its last value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> code = this.nullableIntAdapter.fromJson(reader)
                1 -> data = this.nullableLoginDataAdapter.fromJson(reader)
                2 -> message = this.nullableStringAdapter.fromJson(reader)
                3 -> resultCode = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Missing keys leave their locals null, so the constructor always gets four arguments and
        // no mask or reflection is needed.
        return LoginResponse(code, data, message, resultCode)
    }

    override fun toJson(writer: JsonWriter, value_: LoginResponse?) {
        if (value_ == null) {
            // A null value is rejected; wrap the adapter with nullSafe() to write JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("code")
            this.nullableIntAdapter.toJson(writer, value_.code)
            writer.name("data")
            this.nullableLoginDataAdapter.toJson(writer, value_.data)
            writer.name("message")
            this.nullableStringAdapter.toJson(writer, value_.message)
            writer.name("resultCode")
            this.nullableStringAdapter.toJson(writer, value_.resultCode)
            writer.endObject()
        }
    }

    /**
     * The capacity of 35 matches the length of the text.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(LoginResponse)") }
}
