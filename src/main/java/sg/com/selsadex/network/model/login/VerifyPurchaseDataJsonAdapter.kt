/*
 * Converts VerifyPurchaseData to and from a JSON object with five keys through Moshi. fromJson
 * reads keys in any order and records which ones arrived in a bitmask. If all five were seen, it
 * builds the object through the primary constructor. Otherwise it passes the mask to Kotlin's
 * default-argument constructor, found once by reflection and cached in constructorRef, so absent
 * keys take the class's declared defaults. toJson always writes all five keys in a fixed order,
 * and both directions share the delegate adapters obtained from Moshi at construction.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class VerifyPurchaseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifyPurchaseData>() {
    /**
     * The index of each name here is the branch number in fromJson's when, so reordering this list
     * without renumbering the branches would store values in the wrong properties; the wire key
     * "serviceflags" is all lowercase while the property is serviceFlags.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token",
            "serviceflags", "visitorCategory", "providerType", "subscriberType")

    /**
     * One String adapter serves all four string keys in both fromJson and toJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "token")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "subscriberType")

    @Volatile
    private var constructorRef: Constructor<VerifyPurchaseData>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(${"VerifyPurchaseData"})"

    override fun fromJson(reader: JsonReader): VerifyPurchaseData {
        reader.beginObject()
        var token: String? = null
        var serviceFlags: String? = null
        var visitorCategory: String? = null
        var providerType: String? = null
        // subscriberType starts at 0, but that value only reaches the constructor on the mask path
        // where bit 4 stays set, so the declared default replaces it there.
        var subscriberType: Int? = 0
        // Each cleared bit marks a property that was present in the JSON.
        var mask: Int = -1
        while (reader.hasNext()) {
            // selectName returns the index into options for a known key or -1 for anything else;
            // unknown keys and their whole values, nested objects included, are skipped. A key
            // that appears twice is read twice and the last value wins, with its bit already
            // cleared.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any key fails here through unexpectedNull, which names both
                    // the property and its JSON key, instead of letting null reach a non-null
                    // property.
                    token = stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("token", "token", reader)
                    mask = mask and (0b1.inv())
                }
                1 -> {
                    serviceFlags = stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("serviceFlags", "serviceflags", reader)
                    mask = mask and (0b10.inv())
                }
                2 -> {
                    visitorCategory = stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("visitorCategory", "visitorCategory", reader)
                    mask = mask and (0b100.inv())
                }
                3 -> {
                    providerType = stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("providerType", "providerType", reader)
                    mask = mask and (0b1000.inv())
                }
                4 -> {
                    subscriberType = intAdapter.fromJson(reader) ?:
                            throw unexpectedNull("subscriberType", "subscriberType", reader)
                    mask = mask and (0b10000.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, so this branch runs only when all five
        // keys were read. Example: JSON with only token and providerType gives mask = -1 and ~1
        // and ~8 = 0xfffffff6, which fails the test; bits 1, 2 and 4 remain set, so the default
        // constructor fills serviceFlags, visitorCategory and subscriberType from their defaults.
        return if (mask == 0xffffffe0.toInt()) {
            VerifyPurchaseData(
                    token = token as String,
                    serviceFlags = serviceFlags as String,
                    visitorCategory = visitorCategory as String,
                    providerType = providerType as String,
                    subscriberType = subscriberType!!
            )
        } else {
            // The parameter list matches Kotlin's synthetic default-argument constructor: the five
            // properties in declaration order, then an int bitmask, then the marker type. If the
            // class's properties change, this list must change with them or getDeclaredConstructor
            // throws.
            @Suppress("RemoveExplicitTypeArguments")
            val localConstructor: Constructor<VerifyPurchaseData> = this.constructorRef ?: VerifyPurchaseData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }

            // mask goes in the bitmask slot and null in the marker slot; parameters whose bits are
            // cleared keep the values just read.
            localConstructor.newInstance(
                    token,
                    serviceFlags,
                    visitorCategory,
                    providerType,
                    subscriberType,
                    mask,
                    null,
            )
        }
    }

    /**
     * A null value is rejected outright; callers that need null output must use nullSafe() on this
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value: VerifyPurchaseData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written even when it holds its default, so the output always has all
        // five keys under the wire names fromJson expects, "serviceflags" included.
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)

        writer.name("serviceflags")
        stringAdapter.toJson(writer, value.serviceFlags)

        writer.name("visitorCategory")
        stringAdapter.toJson(writer, value.visitorCategory)

        writer.name("providerType")
        stringAdapter.toJson(writer, value.providerType)

        writer.name("subscriberType")
        intAdapter.toJson(writer, value.subscriberType)

        writer.endObject()
    }
}
