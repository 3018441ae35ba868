/*
 * Converts Sentiment objects to and from JSON objects with keywords and provider keys, using one
 * String adapter for both values. fromJson records in a bit mask which keys it has read. When both
 * keys were read it calls the constructor directly. When a key is missing it calls a constructor
 * found by reflection, which fills in defaults for the bits still set. toJson always writes both
 * keys.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SentimentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Sentiment>() {

    /**
     * The order here fixes what selectName returns: 0 for keywords, 1 for provider, and -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("keywords", "provider")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "keywords")

    /**
     * Looked up the first time an object lacks a key, then reused for later objects.
     */
    @Volatile
    private var constructorRef: Constructor<Sentiment>? = null

    override fun fromJson(reader: JsonReader): Sentiment {
        var keywords: String? = null

        var provider: String? = null

        // Starts with every bit set. Bit 0 (keywords) and bit 1 (provider) are cleared as each key
        // is read, so a bit still set means the default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws the exception built by Util.unexpectedNull,
                    // while a missing key just leaves bit 0 set.
                    keywords = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "keywords", "keywords", reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    provider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "provider", "provider", reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown keys are consumed together with their values so the loop can move on
                    // to the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // All properties present: call the primary constructor directly
        if (mask0 == -4) {
            // -1 with bits 0 and 1 cleared is -4. If only keywords was read, the mask is -2 and
            // the else branch runs instead.
            @Suppress("UNCHECKED_CAST")
            return Sentiment(
                keywords = keywords as String,

                provider = provider as String
            )
        } else {
            val localConstructor = this.constructorRef ?: Sentiment::class.java.getDeclaredConstructor(

                String::class.java,

                String::class.java,

                Int::class.javaPrimitiveType,

                Util.DEFAULT_CONSTRUCTOR_MARKER

            ).also { this.constructorRef = it }

            // The trailing mask tells the constructor which arguments to replace with defaults, so
            // the null passed for a missing provider becomes an empty string. The final null fills
            // the marker parameter.
            return localConstructor.newInstance(

                keywords,

                provider,

                mask0,

                null

            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Sentiment?) {
        // A null value fails here, so callers that need to write null must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("keywords")

        stringAdapter.toJson(writer, value_.keywords)

        writer.name("provider")

        stringAdapter.toJson(writer, value_.provider)

        writer.endObject()
    }

    override fun toString(): String {
        // Fixed label naming the adapted type.
        return "GeneratedJsonAdapter(${"Sentiment"})"
    }

}
