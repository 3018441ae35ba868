/*
 * Converts PushRequest objects to and from JSON objects with nine keys: seven strings and two
 * string-to-string maps. fromJson reads the keys in any order and records each one it reads by
 * clearing a bit in mask0. When all nine keys arrived it calls the plain constructor. Otherwise it
 * calls Kotlin's default-arguments constructor through reflection, which is looked up once and
 * kept in constructorRef. toJson writes every key in a fixed order and needs a non-null value.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class PushRequestJsonAdapter(
    moshi: Moshi
) : com.squareup.moshi.JsonAdapter<PushRequest>() {
    /**
     * Option indexes 0 to 8 follow this order, and fromJson ties index i to both its when branch
     * and bit i of mask0, so reordering or inserting a name here must be matched in both places.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("deviceId", "platform", "provider", "pub", "token", "topic", "pushToken", "tokens", "topics")

    /**
     * One adapter serves all seven string fields, and fromJson checks every result for null
     * itself.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deviceId")

    /**
     * Used for both tokens and topics; the parameterized Map<String, String> type lets Moshi
     * resolve the key and value types.
     */
    private val mapOfStringStringAdapter: com.squareup.moshi.JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "tokens")

    /**
     * Cached default-arguments constructor, resolved on the first read that lacks a key. Volatile
     * makes a value stored by one thread visible to others; two threads racing here may both do
     * the same lookup and store an equal result.
     */
    @Volatile
    private var constructorRef: Constructor<PushRequest>? = null

    /**
     * Capacity 33 is the exact length of the text built: 21 characters for the prefix, 11 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("PushRequest").append(')')
}

    /**
     * A JSON null for any of the nine keys throws, while an absent key only leaves its bit set. A
     * repeated key overwrites the earlier value and clears the same bit again.
     */
    override fun fromJson(reader: com.squareup.moshi.JsonReader): PushRequest {
        var deviceId: String? = null
        var platform: String? = null
        var provider: String? = null
        var pub: String? = null
        var token: String? = null
        var topic: String? = null
        var pushToken: String? = null
        var tokens: Map<String, String>? = null
        var topics: Map<String, String>? = null
        // All 32 bits start set; reading the key at option index i clears bit i, so any bit still
        // set at the end marks a key that was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deviceId = stringAdapter.fromJson(reader)
                    if (deviceId == null) {
                        throw Util.unexpectedNull("deviceId", "deviceId", reader)
                    }

                    // Each branch ANDs with a value that has only its own bit cleared: bit 0 here,
                    // bit 1 for platform, and so on up to bit 8 for topics.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    platform = stringAdapter.fromJson(reader)
                    if (platform == null) {
                        throw Util.unexpectedNull("platform", "platform", reader)
                    }

                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    provider = stringAdapter.fromJson(reader)
                    if (provider == null) {
                        throw Util.unexpectedNull("provider", "provider", reader)
                    }

                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    pub = stringAdapter.fromJson(reader)
                    if (pub == null) {
                        throw Util.unexpectedNull("pub", "pub", reader)
                    }

                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    token = stringAdapter.fromJson(reader)
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token", reader)
                    }

                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    topic = stringAdapter.fromJson(reader)
                    if (topic == null) {
                        throw Util.unexpectedNull("topic", "topic", reader)
                    }

                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    pushToken = stringAdapter.fromJson(reader)
                    if (pushToken == null) {
                        throw Util.unexpectedNull("pushToken", "pushToken", reader)
                    }

                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    tokens = mapOfStringStringAdapter.fromJson(reader)
                    if (tokens == null) {
                        throw Util.unexpectedNull("tokens", "tokens", reader)
                    }

                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    topics = mapOfStringStringAdapter.fromJson(reader)
                    if (topics == null) {
                        throw Util.unexpectedNull("topics", "topics", reader)
                    }

                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is the start value with bits 0 to 8 cleared, reached only when all nine keys
        // were read. Every branch throws on null before it clears its bit, so each variable is
        // non-null here and the casts below hold. Example: a body without "topics" leaves bit 8
        // set, mask0 is 0xffffff00, and the else branch runs.
        if (mask0 == 0xfffffe00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PushRequest(
                deviceId = deviceId as String,
                platform = platform as String,
                provider = provider as String,
                pub = pub as String,
                token = token as String,
                topic = topic as String,
                pushToken = pushToken as String,
                tokens = tokens as Map<String, String>,
                topics = topics as Map<String, String>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PushRequest> = this.constructorRef ?:
                PushRequest::class.java.getDeclaredConstructor(*arrayOf<Class<*>>(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Map::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER!!,
                )).also { this.constructorRef = it }
            // The arguments are the nine values, then mask0, then null for the marker parameter.
            // For each bit still set in mask0, the constructor ignores the value passed (null
            // here) and uses that parameter's default. With mask0 = 0xffffff00, only topics takes
            // its default.
            return localConstructor.newInstance(
                /* deviceId = */ deviceId,
                /* platform = */ platform,
                /* provider = */ provider,
                /* pub = */ pub,
                /* token = */ token,
                /* topic = */ topic,
                /* pushToken = */ pushToken,
                /* tokens = */ tokens,
                /* topics = */ topics,
                /* mask0 = */ mask0,
                /* constructorMarker = */ null
            )
        }
    }

    /**
     * Writes the nine keys in the same order as options, using the same adapters as fromJson. A
     * null PushRequest throws, so callers that need to write null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: PushRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("provider")
        stringAdapter.toJson(writer, value_.provider)
        writer.name("pub")
        stringAdapter.toJson(writer, value_.pub)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("topic")
        stringAdapter.toJson(writer, value_.topic)
        writer.name("pushToken")
        stringAdapter.toJson(writer, value_.pushToken)
        writer.name("tokens")
        mapOfStringStringAdapter.toJson(writer, value_.tokens)
        writer.name("topics")
        mapOfStringStringAdapter.toJson(writer, value_.topics)
        writer.endObject()
    }
}
