/*
 * Converts WidgetItemJson to and from a JSON object with the keys itemType and data, both
 * nullable, using Moshi adapters for the values. fromJson clears one mask bit per key it sees, so
 * a key present with a JSON null still sets the field to null instead of its default. When both
 * keys are present the plain constructor runs; otherwise a cached reflective constructor receives
 * the mask.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class WidgetItemJsonJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetItemJson>() {
   private val options: JsonReader.Options = JsonReader.Options.of("itemType", "data")
  private val nullableWidgetItemTypeAdapter: JsonAdapter<WidgetItemType?> =
      moshi.adapter(WidgetItemType::class.java, emptySet(), "itemType")

  private val nullableWidgetItemDataJsonAdapter: JsonAdapter<WidgetItemDataJson?> =
      moshi.adapter(WidgetItemDataJson::class.java, emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<WidgetItemJson>? = null

  override fun fromJson(reader: JsonReader): WidgetItemJson {
    var itemType: WidgetItemType? = null
    var data: WidgetItemDataJson? = null
    // Bit 0 tracks itemType and bit 1 tracks data; a bit still set after parsing means that key
    // was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          itemType = nullableWidgetItemTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          data = nullableWidgetItemDataJsonAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with only itemType present the mask is 0xfffffffe, which differs from 0xfffffffc,
    // so data falls back to its default through the reflective path.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return WidgetItemJson(
       itemType,
       data
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WidgetItemJson> = this.constructorRef ?:
          WidgetItemJson::class.java.getDeclaredConstructor(WidgetItemType::class.java,
          WidgetItemDataJson::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
       itemType,
       data,
       mask0,
       null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: WidgetItemJson?) {
    // A null item throws here, while null fields inside an item are passed to the nullable
    // adapters, and the writer's serializeNulls setting decides whether they appear.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemType")
    nullableWidgetItemTypeAdapter.toJson(writer, value_.itemType)
    writer.name("data")
    nullableWidgetItemDataJsonAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("WidgetItemJson").append(')')
      }
}
