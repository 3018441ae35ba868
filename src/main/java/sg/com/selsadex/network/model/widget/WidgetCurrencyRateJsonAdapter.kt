/*
 * Reads and writes WidgetCurrencyRate as a JSON object with the keys id, rate, trend and
 * timestamp, passing each value to an adapter taken from Moshi at construction. fromJson records
 * which keys it saw in a bit mask. That mask selects either the plain constructor or a cached
 * reflective default-argument constructor. toJson always writes all four keys in the same order.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class WidgetCurrencyRateJsonAdapter (
  moshi: Moshi
) : JsonAdapter<WidgetCurrencyRate>() {
  /**
   * The position of each key here is the index selectName returns, so it must match the when
   * branches and mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "rate", "trend",
      "timestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "rate")

  private val nullableWidgetTrendAdapter: JsonAdapter<WidgetTrend?> =
      moshi.adapter(WidgetTrend::class.java, emptySet(), "trend")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timestamp")

  @Volatile
  private var constructorRef: Constructor<WidgetCurrencyRate>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("WidgetCurrencyRate").append(')') }

  override fun fromJson(reader: JsonReader): WidgetCurrencyRate {
    var id: String? = null
    var rate: Float? = 0f
    var trend: WidgetTrend? = null
    var timestamp: Long? = 0L
    // All bits start set, and reading a key clears its bit, so any bit still set at the end marks
    // a field that takes its class default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for id, rate or timestamp throws rather than falling back to the default;
          // only trend accepts null.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          rate = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rate", "rate",
              reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          trend = nullableWidgetTrendAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
              "timestamp", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    return if (mask0 == 0xfffffff0.toInt()) {
      WidgetCurrencyRate(
          id = id as String,
          rate = rate!!,
          trend = trend,
          timestamp = timestamp!!
      )
    } else {
      // Example: {"id":"x","timestamp":5} clears bits 0 and 3, which gives 0xfffffff6. The set
      // bits 1 and 2 make the constructor use rate 0f and trend null, ignoring the values passed
      // for them.
      val localConstructor = constructorRef ?:
          WidgetCurrencyRate::class.java.getDeclaredConstructor(String::class.java,
          Float::class.javaPrimitiveType, WidgetTrend::class.java, Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it }
      localConstructor.newInstance(
          id,
          rate,
          trend,
          timestamp,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: WidgetCurrencyRate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("rate")
    floatAdapter.toJson(writer, value_.rate)
    writer.name("trend")
    nullableWidgetTrendAdapter.toJson(writer, value_.trend)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
