/*
 * Converts ValidateTokenResponse to and from a JSON object keyed code, message and validJwt. It
 * uses int, string and boolean adapters taken from the Moshi instance at construction. toJson
 * always writes all three keys. fromJson accepts keys in any order, skips unknown ones and throws
 * on an explicit null. It requires code and message, while validJwt falls back to false.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValidateTokenResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ValidateTokenResponse>() {

    /**
     * The positions here are the branch numbers 0 to 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "message",
        "validJwt",
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "validJwt")

    override fun toJson(writer: JsonWriter, value_: ValidateTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("validJwt")
        booleanAdapter.toJson(writer, value_.validJwt)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ValidateTokenResponse {
        // code and message start as null so that a missing key can be detected after the loop,
        // whereas validJwt starts at false; for example, {"code":200,"message":"ok"} gives
        // validJwt false.
        var code: Int? = null
        var message: String? = null
        var validJwt: Boolean? = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "code",
                    "code",
                    reader,
                )
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "message",
                    "message",
                    reader,
                )
                2 -> validJwt = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "validJwt",
                    "validJwt",
                    reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null at this point means the key never appeared, so the exception from
        // Util.missingProperty is thrown, naming both the property and its JSON key.
        return ValidateTokenResponse(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            validJwt = validJwt ?: false,
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(ValidateTokenResponse)"
}
