/*
 * Converts WidgetRateJson to and from a JSON object with five optional keys, each read and written
 * by its own nullable Moshi adapter. fromJson clears one bit of mask0 for each key it meets and
 * skips unknown keys. Afterwards it compares the mask with the value that means all five were
 * present. A full match calls the constructor directly; anything else hands the values and the
 * mask to a reflectively found defaults constructor, cached in constructorRef. toJson always
 * writes all five names in declaration order.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class WidgetRateJsonJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetRateJson>() {
   /**
    * Option indices 0 to 4 follow this order and select the matching when branch and mask bit in
    * fromJson.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("id", "price", "rate", "trend",
      "timestamp")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableWidgetGoldPriceAdapter: JsonAdapter<WidgetGoldPrice?> =
      moshi.adapter(WidgetGoldPrice::class.java, emptySet(), "price")

  /**
   * javaObjectType asks Moshi for the boxed Float adapter, so a JSON null can come back as null;
   * the Long adapter below works the same way.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "rate")

  private val nullableWidgetTrendAdapter: JsonAdapter<WidgetTrend?> =
      moshi.adapter(WidgetTrend::class.java, emptySet(), "trend")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "timestamp")

  @Volatile
  private var constructorRef: Constructor<WidgetRateJson>? = null

  override fun fromJson(reader: JsonReader): WidgetRateJson {
    var id: String? = null
    var price: WidgetGoldPrice? = null
    var rate: Float? = null
    var trend: WidgetTrend? = null
    var timestamp: Long? = null
    // Bit n is cleared when the key at option index n is read, even if its value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          price = nullableWidgetGoldPriceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          rate = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          trend = nullableWidgetTrendAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          timestamp = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means bits 0 to 4 are all clear. Example: a body with only id and rate clears
    // bits 0 and 2, giving 0xfffffffa, so the reflective path runs and price, trend and timestamp
    // use their defaults.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return WidgetRateJson(
       id,
       price,
       rate,
       trend,
       timestamp
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WidgetRateJson> = this.constructorRef ?:
          WidgetRateJson::class.java.getDeclaredConstructor(String::class.java,
          WidgetGoldPrice::class.java, Float::class.javaObjectType, WidgetTrend::class.java,
          Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the constructor looked up above: the five fields, then mask0, then null
      // for the marker parameter.
      return localConstructor.newInstance(
       id,
       price,
       rate,
       trend,
       timestamp,
       mask0,
       null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: WidgetRateJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("price")
    nullableWidgetGoldPriceAdapter.toJson(writer, value_.price)
    writer.name("rate")
    nullableFloatAdapter.toJson(writer, value_.rate)
    writer.name("trend")
    nullableWidgetTrendAdapter.toJson(writer, value_.trend)
    writer.name("timestamp")
    nullableLongAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("WidgetRateJson").append(')') }
}
