/*
 * Converts between JSON objects and WidgetGoldPrice using three keys that match the property
 * names. fromJson accepts keys in any order, rejects an explicit null for any of them, and tracks
 * the keys it saw in a bit mask. When all three appear it calls the plain constructor; otherwise
 * it uses a defaults constructor found by reflection and cached in constructorRef. toJson writes
 * the three keys in a fixed order.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class WidgetGoldPriceJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetGoldPrice>() {
    private val options: JsonReader.Options = JsonReader.Options.of("currencyCode", "symbol", "value")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currencyCode")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<WidgetGoldPrice>? = null

    override fun fromJson(reader: JsonReader): WidgetGoldPrice {
        reader.beginObject()

        var currencyCode: String? = null
        var symbol: String? = null
        // Starts non-null, unlike the strings, because newInstance unboxes it into a primitive
        // float parameter even when the mask says to use the default.
        var value: Float? = 0.0F

        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                    // currencyCode, symbol and value are non-null properties, so a JSON null fails
                    // here with an error naming the key and the reader path instead of falling
                    // back to a default.
                    if (currencyCode == null) {
                        throw Util.unexpectedNull("currencyCode", "currencyCode", reader)
                    }
                    mask = mask and (1.inv())
                    continue
                }
                1 -> {
                    symbol = stringAdapter.fromJson(reader)
                    if (symbol == null) {
                        throw Util.unexpectedNull("symbol", "symbol", reader)
                    }
                    mask = mask and (1 shl 1).inv()
                    continue
                }
                2 -> {
                    value = floatAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                    mask = mask and (1 shl 2).inv()
                    continue
                }
            }
        }
        reader.endObject()

        // -8 means bits 0 to 2 are clear. Example: {"symbol":"$"} leaves the mask at -1 minus 2 =
        // -3, so the defaults constructor fills currencyCode with "" and value with 0.0F.
        if (mask == -8) {
            // All parameters with defaults are set, invoke the constructor directly
            return WidgetGoldPrice(
                currencyCode!!,
                symbol!!,
                value!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<WidgetGoldPrice> = constructorRef
                ?: WidgetGoldPrice::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Float::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // mask is the int argument listing which parameters to default; the null fills the
            // marker parameter.
            return localConstructor.newInstance(
                currencyCode,
                symbol,
                value,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WidgetGoldPrice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("currencyCode")
        stringAdapter.toJson(writer, value_.currencyCode)

        writer.name("symbol")
        stringAdapter.toJson(writer, value_.symbol)

        writer.name("value")
        floatAdapter.toJson(writer, value_.value)

        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("WidgetGoldPrice").append(')')
    }
}
