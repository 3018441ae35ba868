/*
 * Converts between PaywallConfig and a JSON object with six string keys, using one string adapter
 * for every value. fromJson reads the object in a single pass and clears one bit of mask0 for each
 * key it finds. If all six were seen it calls the primary constructor directly. Otherwise it calls
 * the Kotlin defaulting constructor, found by reflection and cached in constructorRef, so absent
 * keys take PaywallConfig's declared defaults. toJson always writes all six keys in the order
 * listed in options.
 */
package sg.com.selsadex.appbt.flagpole

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PaywallConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaywallConfig>() {
    /**
     * The position of each name here is the index selectName returns, so branch 0 is
     * "subscribe_text" through branch 5 "terms_and_conditions_text". A new key needs both a branch
     * and its own mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "subscribe_text",
        "title",
        "details",
        "subscribe_button_text",
        "subscribe_button_color",
        "terms_and_conditions_text"
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet<Annotation>(),
            "subscribeText"
        )

    /**
     * Looked up on the first read that lacks a key and reused afterwards; a race between threads
     * only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PaywallConfig>? = null

    override fun fromJson(reader: JsonReader): PaywallConfig {
        reader.beginObject()
        var subscribeText: String? = null
        // Each bit marks a property that was not present in the JSON.
        var mask0 = -1
        var title: String? = null
        var details: String? = null
        var subscribeButtonText: String? = null
        var subscribeButtonColor: String? = null
        var termsAndConditionsText: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any key throws instead of falling back to the default, while
                    // a key given twice keeps the later value.
                    subscribeText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subscribeText", "subscribe_text", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    details = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("details", "details", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    subscribeButtonText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subscribeButtonText", "subscribe_button_text", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    subscribeButtonColor = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subscribeButtonColor", "subscribe_button_color", reader)
                    // Bit 4 stands for subscribe_button_color; when it stays set, the constructor
                    // supplies "#000000" rather than an empty string.
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    termsAndConditionsText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("termsAndConditionsText", "terms_and_conditions_text", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing the six low bits of -1 gives -64, so this is true only when every key was read.
        // For input holding just "title", the mask is -1 with bit 1 cleared, which is -3.
        if (mask0 == -64) {
            return PaywallConfig(
                subscribeText = subscribeText as String,
                title = title as String,
                details = details as String,
                subscribeButtonText = subscribeButtonText as String,
                subscribeButtonColor = subscribeButtonColor as String,
                termsAndConditionsText = termsAndConditionsText as String,
            )
        } else {
            // Some properties are missing: let the defaulting constructor fill them in.
            val localConstructor: Constructor<PaywallConfig> = this.constructorRef
                ?: PaywallConfig::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // With mask -3 the constructor keeps the title that was read and uses the defaults for
            // the other five, giving empty strings and "#000000" for the button color; the nulls
            // passed for the missing properties are ignored.
            return localConstructor.newInstance(
                subscribeText,
                title,
                details,
                subscribeButtonText,
                subscribeButtonColor,
                termsAndConditionsText,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PaywallConfig?) {
        // A null value throws; wrap the adapter in nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscribe_text")
        stringAdapter.toJson(writer, value.subscribeText)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("details")
        stringAdapter.toJson(writer, value.details)
        writer.name("subscribe_button_text")
        stringAdapter.toJson(writer, value.subscribeButtonText)
        writer.name("subscribe_button_color")
        stringAdapter.toJson(writer, value.subscribeButtonColor)
        writer.name("terms_and_conditions_text")
        stringAdapter.toJson(writer, value.termsAndConditionsText)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PaywallConfig)"
    }
}
