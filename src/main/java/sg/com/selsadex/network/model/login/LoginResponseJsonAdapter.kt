/*
 * Converts LoginResponse to and from JSON with Moshi. fromJson reads code, data, message and
 * resultCode by index. Only resultCode has a bit in the mask, because it is the one property with
 * a default. Unknown names are skipped. code and message are required: if either is absent,
 * missingProperty is thrown after the object has been fully read. When resultCode is absent, a
 * cached defaults-taking constructor fills it in.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class LoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoginResponse>() {

    /**
     * Caches the defaults constructor after the first lookup, with the same visibility rule as the
     * request adapter.
     */
    @Volatile
    private var constructorRef: Constructor<LoginResponse>? = null

    /**
     * These indices are the selectName results handled by the when branches below, so their order
     * must match those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "data", "message", "resultCode")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "code")

    /**
     * A nullable adapter, so a JSON null for data is accepted and stored as null, just as an
     * absent data member is.
     */
    private val nullableLoginDataAdapter: JsonAdapter<LoginData?> =
        moshi.adapter(LoginData::class.java, emptySet(), "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): LoginResponse {
        reader.beginObject()
        var code: Int? = null
        var data: LoginData? = null
        var message: String? = null
        var resultCode: String? = null
        // Bit 3 is cleared once resultCode has been read; otherwise its default is used.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A present but null code throws unexpectedNull; an absent code is caught after
                // the loop as missingProperty.
                0 -> code       = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> data       = nullableLoginDataAdapter.fromJson(reader)
                2 -> message    = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)
                3 -> {
                    resultCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("resultCode", "resultCode", reader)
                    // resultCode is index 3 and clears bit 8; no other property touches the mask.
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()

        // -9 is -1 with only bit 3 cleared, which means resultCode was read.
        if (mask == -9) {
            return LoginResponse(
                code       = code    ?: throw Util.missingProperty("code", "code", reader),
                data       = data,
                message    = message ?: throw Util.missingProperty("message", "message", reader),
                resultCode = resultCode as String
            )
        }
        val localConstructor: Constructor<LoginResponse> = this.constructorRef
            ?: LoginResponse::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, LoginData::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // With bit 3 still set, the null resultCode slot takes the declared empty-string default.
        return localConstructor.newInstance(
            code    ?: throw Util.missingProperty("code", "code", reader),
            data,
            message ?: throw Util.missingProperty("message", "message", reader),
            resultCode,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoginResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(writer) {
            beginObject()
            name("code");       intAdapter.toJson(this, value_.code)
            // A null data is passed to the nullable adapter rather than being left out of the
            // loop.
            name("data");       nullableLoginDataAdapter.toJson(this, value_.data)
            name("message");    stringAdapter.toJson(this, value_.message)
            name("resultCode"); stringAdapter.toJson(this, value_.resultCode)
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoginResponse)"
}
