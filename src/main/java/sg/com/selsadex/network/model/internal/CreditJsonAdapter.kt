/*
 * Converts Credit to and from a JSON object with the keys "name", "type" and "order". While
 * reading, each recognised key clears one bit of a mask. A fully cleared mask leads to a direct
 * constructor call. Any remaining set bits send the values and the mask to a cached reflective
 * defaults constructor, which substitutes the declared defaults for missing keys.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class CreditJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Credit>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "order")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * order uses the boxed Integer type, so a JSON null is kept as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "order")

  @Volatile
  private var constructorRef: Constructor<Credit>? = null

  override fun fromJson(reader: JsonReader): Credit {
    var `name`: String? = null
    var `type`: String? = null
    var `order`: Int? = null
    // Bits 0, 1 and 2 record name, type and order, in that order.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          order = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three keys appeared. For example, {"name":"X"} leaves 0xfffffffe with
    // bits 1 and 2 still set, so the defaults constructor below yields type = "" and order = 0.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Credit(
          name = name,
          type = type,
          order = order
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Credit> = this.constructorRef ?:
          Credit::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).
          also { this.constructorRef = it }
      // The defaults constructor takes the three fields, then the mask as a primitive int, then a
      // marker passed as null. This argument order must match the lookup above, which is cached in
      // constructorRef after first use.
      return localConstructor.newInstance(
          name,
          type,
          order,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Credit?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("order")
    // order goes through the boxed Int adapter, so a null order is handed to the writer as null.
    nullableIntAdapter.toJson(writer, value_.order)
    writer.endObject()
  }

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Credit").append(')') }
}
