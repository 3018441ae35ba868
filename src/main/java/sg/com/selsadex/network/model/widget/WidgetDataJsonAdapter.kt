/*
 * Reads and writes WidgetData as a JSON object with the keys cardId, cardSizes, cardHeader, style
 * and items. It uses adapters taken from Moshi at construction, including a parameterized one for
 * the item list. fromJson marks the keys it saw in a five-bit mask, which selects either the plain
 * constructor or a cached reflective default-argument constructor, so absent keys take the class
 * defaults. toJson writes all five keys in the same order.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import sg.com.selsadex.platformdata.models.network.CardSizes
import com.squareup.moshi.Types

class WidgetDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WidgetData>() {
  /**
   * The position of each key here is the index selectName returns, tied to the when branches and
   * mask bits below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardId", "cardSizes",
      "cardHeader", "style", "items")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardId")

  private val cardSizesAdapter: JsonAdapter<CardSizes> = moshi.adapter(CardSizes::class.java,
      emptySet(), "cardSizes")

  private val widgetCardTitleAdapter: JsonAdapter<WidgetCardTitle> =
      moshi.adapter(WidgetCardTitle::class.java, emptySet(), "cardHeader")

  private val nullableWidgetStyleAdapter: JsonAdapter<WidgetStyle?> =
      moshi.adapter(WidgetStyle::class.java, emptySet(), "style")

  /**
   * Built from a List<WidgetItem> type so that the element type reaches Moshi.
   */
  private val listOfWidgetItemAdapter: JsonAdapter<List<WidgetItem>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, WidgetItem::class.java), emptySet(), "items")

  @Volatile
  private var constructorRef: Constructor<WidgetData>? = null

  override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("WidgetData").append(')') }

  override fun fromJson(reader: JsonReader): WidgetData {
    var cardId: String? = null
    var cardSizes: CardSizes? = null
    var cardHeader: WidgetCardTitle? = null
    var style: WidgetStyle? = null
    var items: List<WidgetItem>? = null
    // Bits 0 to 4 start set and are cleared as their keys are read; any bit still set marks a
    // field that takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cardId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardId",
              "cardId", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          cardSizes = cardSizesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardSizes",
              "cardSizes", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          cardHeader = widgetCardTitleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardHeader",
              "cardHeader", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          // A missing style becomes WidgetStyle(), but an explicit JSON null is kept as null
          // because its bit is still cleared; a null for any other field throws.
          style = nullableWidgetStyleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          items = listOfWidgetItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
              "items", reader)
          mask0 = mask0 and 0x00000010.inv()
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
    return if (mask0 == 0xffffffe0.toInt()) {
      WidgetData(
          cardId = cardId as String,
          cardSizes = cardSizes as CardSizes,
          cardHeader = cardHeader as WidgetCardTitle,
          style = style,
          items = items as List<WidgetItem>
      )
    } else {
      // Example: {"cardId":"a","items":[]} clears bits 0 and 4, leaving 0xffffffee. Bits 1 to 3
      // then give CardSizes(), WidgetCardTitle() and WidgetStyle().
      val localConstructor = constructorRef ?:
      WidgetData::class.java.getDeclaredConstructor(String::class.java, CardSizes::class.java,
          WidgetCardTitle::class.java, WidgetStyle::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Stored so that later partial objects skip the reflective lookup.
          constructorRef = it }
      localConstructor.newInstance(
          cardId,
          cardSizes,
          cardHeader,
          style,
          items,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: WidgetData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The key written is cardId, the same key fromJson reads.
    writer.name("cardId")
    stringAdapter.toJson(writer, value_.cardId)
    writer.name("cardSizes")
    cardSizesAdapter.toJson(writer, value_.cardSizes)
    writer.name("cardHeader")
    widgetCardTitleAdapter.toJson(writer, value_.cardHeader)
    writer.name("style")
    nullableWidgetStyleAdapter.toJson(writer, value_.style)
    writer.name("items")
    listOfWidgetItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
