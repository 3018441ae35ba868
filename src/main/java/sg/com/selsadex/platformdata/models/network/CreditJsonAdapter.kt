/*
 * Converts Credit to and from a JSON object with the keys name, type and order, using Moshi's
 * string and int adapters for the values. fromJson records in a bit mask which keys arrived. If
 * all three arrived it calls the constructor directly; otherwise it calls a reflected Kotlin
 * default-argument constructor, so absent keys take Credit's defaults. toJson writes all three
 * keys for any non-null value.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreditJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Credit>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "order")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "order")

    /**
     * Holds the reflected constructor, cached after the first decode that lacks a key; it is
     * volatile so other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<Credit>? = null

    override fun fromJson(reader: JsonReader): Credit  {
        var name: String? = null
        var type: String? = null
        var order: Int? = 0
        // Starts with every bit set, and reading name, type or order clears bit 0, 1 or 2, so any
        // bit still set marks an absent key.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws here; only a missing key falls back to the
                    // default.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and -2
                }

                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and -3
                }

                2 -> {
                    order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                    mask = mask and -5
                }
            }
        }
        reader.endObject()

        // -8 is -1 with the low three bits cleared, meaning all keys were read.
        if (mask == -8) {
            return Credit(
                name = name as String,
                type = type as String,
                order = order!!
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults
            val localConstructor: Constructor<Credit> = this.constructorRef ?:
            Credit::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            // For JSON with only name, the mask is -2, so the constructor ignores the null type
            // and the 0 order and applies the defaults "" and 0.
            return localConstructor.newInstance(
                name,
                type,
                order, mask, /*DefaultConstructorMarker*/null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Credit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("name")
            stringAdapter.toJson(writer, value_.name)

            writer.name("type")
            stringAdapter.toJson(writer, value_.type)

            writer.name("order")
            intAdapter.toJson(writer, value_.order)

            writer.endObject()
        }
    }

    override fun toString(): String {
        return buildString(28) { append("GeneratedJsonAdapter(Credit)") }
    }
}
