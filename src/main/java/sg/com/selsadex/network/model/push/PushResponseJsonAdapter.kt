/*
 * Reads and writes PushResponse as JSON through Moshi and keeps the data class defaults. fromJson
 * clears one bit of a mask for each key it finds. If all six keys are present, it calls the
 * primary constructor. Otherwise it calls the defaults constructor by reflection and passes the
 * mask, so the class fills in defaults for the missing keys. That constructor is looked up once
 * and cached in constructorRef.
 */
package sg.com.selsadex.network.model.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class PushResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushResponse>() {
    /**
     * Index n here matches mask bit 1 shl n in fromJson, so the two orders must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data",
        "type", "topic", "token")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val nullableTopicsAdapter: JsonAdapter<Topics?> =
        moshi.adapter(Topics::class.java, emptySet(), "data")

    private val nullablePushApiActionTypeAdapter: JsonAdapter<PushApiActionType?> = moshi.adapter(PushApiActionType::class.java, emptySet(), "type")

    /**
     * This adapter serves both topic and token, and because both fields are non-null String,
     * fromJson rejects a JSON null for either one with an unexpected-null error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "topic")

    /**
     * Marked volatile so that a constructor cached by one thread is visible to other threads; a
     * race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PushResponse>? = null

    public override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("PushResponse").append(')') }

    public override fun fromJson(reader: JsonReader): PushResponse {
        // status starts at 0, not null, because the reflective call passes it into a primitive int
        // slot; when code is missing, its mask bit still makes the constructor use the default.
        var status: Int? = 0
        var message: String? = null
        var data: Topics? = null
        var type: PushApiActionType? = null
        var topic: String? = null
        var token: String? = null

        reader.beginObject()
        // All bits start set, and each key that is seen clears its bit. Example: if only code and
        // topic arrive, bits 0 and 4 are cleared, leaving -18 (…11101110), so the reflective path
        // runs.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "code", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    data = nullableTopicsAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    type = nullablePushApiActionTypeAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    topic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topic", "topic", reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                    mask = mask and 32.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has only the low six bits cleared, which means every key was seen; then each
        // variable holds a non-null value and the casts hold.
        if (mask == 0xffffffc0.toInt()) {
            return PushResponse(
                status = status as Int,
                message = message,
                data = data,
                type = type,
                topic = topic as String,
                token = token as String
            )
        }

        val localConstructor = constructorRef
        val fallbackConstructor: Constructor<PushResponse> = if (localConstructor == null) {
            // This is the signature of Kotlin's defaults constructor: the six fields, then an int
            // bitmask, then a DefaultConstructorMarker.
            PushResponse::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Topics::class.java,
                PushApiActionType::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
        } else {
            localConstructor
        }

        // The trailing null fills the marker slot; topic and token may still be null here, but
        // their set mask bits make the constructor use the empty-string defaults instead.
        return fallbackConstructor.newInstance(
            status,
            message,
            data,
            type,
            topic,
            token,
            mask,
            null
        )
    }

    /**
     * Writes all six keys in a fixed order and maps status back to code; a null value throws.
     */
    override fun toJson(writer: JsonWriter, value: PushResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.status)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("data")
        nullableTopicsAdapter.toJson(writer, value.data)
        writer.name("type")
        nullablePushApiActionTypeAdapter.toJson(writer, value.type)
        writer.name("topic")
        stringAdapter.toJson(writer, value.topic)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
