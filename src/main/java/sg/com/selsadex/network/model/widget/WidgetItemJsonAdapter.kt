/*
 * Reads and writes WidgetItem as a JSON object with the keys itemType and data, handing each value
 * to an adapter obtained from Moshi. fromJson records in a bit mask which defaulted parameters
 * were seen. It then builds the item through the plain constructor, or through a reflectively
 * found defaults constructor that it caches when a default is needed. toJson writes both keys in a
 * fixed order.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class WidgetItemJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetItem>() {
   /**
    * Index order here matches the when branches in fromJson: 0 is itemType, 1 is data.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("itemType", "data")
  private val widgetItemTypeAdapter: JsonAdapter<WidgetItemType> =
      moshi.adapter(WidgetItemType::class.java, emptySet(), "itemType")

  private val widgetItemDataAdapter: JsonAdapter<WidgetItemData> =
      moshi.adapter(WidgetItemData::class.java, emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<WidgetItem>? = null

  override fun fromJson(reader: JsonReader): WidgetItem {
    var itemType: WidgetItemType? = null
    var data: WidgetItemData? = null
    // Starts with all bits set, and bit 0 is cleared once itemType is read; data never touches the
    // mask and is required instead, so its absence throws missingProperty.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          itemType = widgetItemTypeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("itemType", "itemType", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          data = widgetItemDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("data_", "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a body holding only "data" leaves mask0 at -1, so the else branch runs and the set
    // bit 0 tells the constructor to use the itemType default.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return WidgetItem(
       itemType!!,
       data ?: throw Util.missingProperty("data_", "data", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WidgetItem> = this.constructorRef ?:
          WidgetItem::class.java.getDeclaredConstructor(WidgetItemType::class.java,
          WidgetItemData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
       itemType,
       data ?: throw Util.missingProperty("data_", "data", reader),
       mask0,
       null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: WidgetItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemType")
    widgetItemTypeAdapter.toJson(writer, value_.itemType)
    writer.name("data")
    widgetItemDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("WidgetItem").append(')') }
}
