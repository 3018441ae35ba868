/*
 * Reads and writes Sentiment as a JSON object with two nullable string keys, keywords and
 * provider. fromJson matches each key against options and reads its value through one shared
 * string adapter. It also clears that key's bit in a mask and skips unknown keys. When both keys
 * were seen it calls the plain constructor. Otherwise it passes the mask to a cached reflective
 * constructor, so absent keys keep their defaults. toJson always emits both names in a fixed
 * order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class SentimentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Sentiment>() {
    /**
     * Looked up on the first object with a missing key and reused after that; concurrent first
     * calls may each look it up, and the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<Sentiment>? = null

    /**
     * Positions 0 and 1 here decide which mask bit fromJson clears for each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("keywords", "provider")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "keywords",
        )

    override fun fromJson(
        reader: JsonReader,
    ): Sentiment? {
        reader.beginObject()

        var keywords: String? = null
        var provider: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns -1 for an unmatched name without consuming it, so that branch
            // must skip both the name and its value.
            when (reader.selectName(
                options,
            )) {
                0 -> {
                    keywords =
                        nullableStringAdapter.fromJson(
                            reader,
                        )
                    // An explicit JSON null still clears the bit, so null replaces the default
                    // instead of falling back to it.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    provider =
                        nullableStringAdapter.fromJson(
                            reader,
                        )
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -4 is -1 with bits 0 and 1 cleared; if only keywords arrived, mask0 is -2 and provider
        // takes its default.
        if (mask0 == -4) {
            return Sentiment(
                keywords = keywords,
                provider = provider,
            )
        }

        // Missing properties fall back to the constructor defaults.
        val localConstructor: Constructor<Sentiment> =
            this.constructorRef
                ?: Sentiment::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that tells this constructor apart from the
        // plain one.
        return localConstructor.newInstance(
            keywords,
            provider,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Sentiment?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name(
            "keywords",
        )
        nullableStringAdapter.toJson(
            writer,
            value_.keywords,
        )
        writer.name(
            "provider",
        )
        nullableStringAdapter.toJson(
            writer,
            value_.provider,
        )
        writer.endObject()
    }

    /**
     * Capacity 31 is 21 + 9 + 1, the exact length of the built text.
     */
    override fun toString(): String =
        buildString(
            31,
        ) {
            append(
                "GeneratedJsonAdapter(",
            )
            append(
                "Sentiment",
            )
            append(
                ')',
            )
        }
}
