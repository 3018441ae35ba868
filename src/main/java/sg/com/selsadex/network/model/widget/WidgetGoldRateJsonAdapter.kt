/*
 * Converts between JSON objects and WidgetGoldRate over the keys id, price, trend and timestamp.
 * fromJson reads keys in any order and hands the nested price object to a WidgetGoldPrice adapter
 * from the same Moshi instance. It refuses explicit nulls for every key except trend. A four-bit
 * mask of the keys it saw chooses the plain constructor or a cached reflective defaults
 * constructor. toJson writes the four keys in a fixed order and passes the price to the same
 * nested adapter.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class WidgetGoldRateJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetGoldRate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "price", "trend", "timestamp")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val widgetGoldPriceAdapter: JsonAdapter<WidgetGoldPrice> = moshi.adapter(WidgetGoldPrice::class.java, emptySet(), "price")
    private val nullableWidgetTrendAdapter: JsonAdapter<WidgetTrend?> = moshi.adapter(WidgetTrend::class.java, emptySet(), "trend")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "timestamp")

    /**
     * Shared across calls and threads, so only the first call that takes the defaults path pays
     * for the reflective lookup, though concurrent first calls may each perform it.
     */
    @Volatile
    private var constructorRef: Constructor<WidgetGoldRate>? = null

    override fun fromJson(reader: JsonReader): WidgetGoldRate {
        reader.beginObject()

        var id: String? = null
        var price: WidgetGoldPrice? = null
        var trend: WidgetTrend? = null
        // Starts at 0L because it is passed to a primitive long parameter, which cannot receive
        // null.
        var timestamp: Long? = 0L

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
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask = mask and (1.inv())
                    continue
                }
                1 -> {
                    price = widgetGoldPriceAdapter.fromJson(reader)
                    if (price == null) {
                        throw Util.unexpectedNull("price", "price", reader)
                    }
                    mask = mask and (1 shl 1).inv()
                    continue
                }
                2 -> {
                    // trend is nullable, so a JSON null is stored and its bit cleared, which
                    // overrides the default instead of throwing.
                    trend = nullableWidgetTrendAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                    continue
                }
                3 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                    mask = mask and (1 shl 3).inv()
                    continue
                }
            }
        }
        reader.endObject()

        // -16 has bits 0 to 3 clear. Example: {"id":"a","price":{}} clears bits 0 and 1, giving
        // -4, so the defaults constructor supplies null for trend and 0L for timestamp. The nested
        // {} itself becomes a WidgetGoldPrice with all defaults.
        if (mask == -16) {
            // All parameters with defaults are set, invoke the constructor directly
            return WidgetGoldRate(
                id!!,
                price!!,
                trend,
                timestamp!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<WidgetGoldRate> = constructorRef
                ?: WidgetGoldRate::class.java.getDeclaredConstructor(
                    String::class.java,
                    WidgetGoldPrice::class.java,
                    WidgetTrend::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // The mask tells the constructor which of its arguments to ignore in favour of
            // defaults; the final null fills the marker parameter.
            return localConstructor.newInstance(
                id,
                price,
                trend,
                timestamp,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WidgetGoldRate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("price")
        widgetGoldPriceAdapter.toJson(writer, value_.price)

        writer.name("trend")
        nullableWidgetTrendAdapter.toJson(writer, value_.trend)

        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)

        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("WidgetGoldRate").append(')')
    }
}
