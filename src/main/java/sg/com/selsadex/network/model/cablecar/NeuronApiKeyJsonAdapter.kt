/*
 * Converts NeuronApiKey to and from JSON with Moshi. fromJson matches each name against the
 * options table and records which of the five properties it read by clearing bits in a mask. It
 * skips unknown names. When all five are present it calls the primary constructor. Otherwise it
 * looks up the Kotlin defaults constructor once, caches it in constructorRef, and passes the mask
 * so that absent properties take their declared defaults. toJson writes all five properties.
 */
package sg.com.selsadex.network.model.cablecar

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class NeuronApiKeyJsonAdapter(moshi: Moshi) : JsonAdapter<NeuronApiKey>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("apiKey", "baseUrl",
        "apiKeyAlt", "baseUrlAlt", "useAltKey")

    /**
     * One String adapter serves all four string properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "apiKey")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "useAltKey")

    /**
     * Volatile so that a constructor cached on one thread is visible to others; two threads racing
     * here only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NeuronApiKey>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(NeuronApiKey)"
    }

    override fun fromJson(reader: JsonReader): NeuronApiKey {
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        var result4: Boolean? = false
        // Starts with every bit set, and bit i is cleared when property i is read, so a bit still
        // set marks an absent property.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null is rejected here rather than replaced by the default.
                    result0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiKey", "apiKey",
                        reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    result1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baseUrl", "baseUrl",
                        reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    result2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiKeyAlt", "apiKeyAlt",
                        reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    result3 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baseUrlAlt", "baseUrlAlt",
                        reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    result4 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useAltKey", "useAltKey",
                        reader)
                    mask0 = mask0 and (16.inv())
                }
                -1 -> {
                    // Unknown names select -1, and their values are skipped, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 means the low five bits were all cleared, so every property was read; for example,
        // missing only baseUrl leaves bit 1 set and gives -30.
        return if (mask0 == -32) {
            @Suppress("UNCHECKED_CAST")
            NeuronApiKey(
                apiKey = result0 as String,
                baseUrl = result1 as String,
                apiKeyAlt = result2 as String,
                baseUrlAlt = result3 as String,
                useAltKey = result4 as Boolean
            )
        } else {
            // Some properties were absent: the synthetic defaults constructor fills them in from the mask.
            val localConstructor = this.constructorRef ?: NeuronApiKey::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
            // Positions whose mask bit is still set receive their declared defaults, so the null
            // or initial values passed there are not used; the final null fills the marker slot.
            localConstructor.newInstance(
                result0,
                result1,
                result2,
                result3,
                result4,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property, defaults included, in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value: NeuronApiKey?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apiKey")
        this.stringAdapter.toJson(writer, value.apiKey)
        writer.name("baseUrl")
        this.stringAdapter.toJson(writer, value.baseUrl)
        writer.name("apiKeyAlt")
        this.stringAdapter.toJson(writer, value.apiKeyAlt)
        writer.name("baseUrlAlt")
        this.stringAdapter.toJson(writer, value.baseUrlAlt)
        writer.name("useAltKey")
        this.booleanAdapter.toJson(writer, value.useAltKey)
        writer.endObject()
    }
}
