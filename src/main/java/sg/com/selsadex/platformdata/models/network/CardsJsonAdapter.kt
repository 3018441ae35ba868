/*
 * Reads and writes Cards as a JSON object of nine keys, passing each value to a Moshi adapter for
 * its type, fetched once at construction. fromJson walks the keys, clears one mask bit per key
 * found and rejects explicit nulls. When all nine keys were present it calls the primary
 * constructor; otherwise it uses a cached reflective defaults constructor so that absent keys take
 * their data class defaults. toJson writes every property under its JSON name, so cardId goes out
 * as "cardHash".
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types

@OptIn(ExperimentalStdlibApi::class)
class CardsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Cards>() {
  /**
   * Index n in this list clears bit 1 shl n in fromJson, so "showTopLine" at index 8 clears 0x100.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardHash", "cardType", "style",
      "cardSizes", "items", "cardTitle", "cardHeader", "cardFooter", "showTopLine")

  /**
   * Shared by cardId, cardType and cardTitle.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardId")

  private val styleAdapter: JsonAdapter<Style> = moshi.adapter(Style::class.java, emptySet(),
      "style")

  private val cardSizesAdapter: JsonAdapter<CardSizes> = moshi.adapter(CardSizes::class.java,
      emptySet(), "cardSizes")

  /**
   * Built from a parameterized List<CardItem> type, so each element goes through the CardItem
   * adapter.
   */
  private val listOfCardItemAdapter: JsonAdapter<List<CardItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CardItem::class.java), emptySet(),
      "items")

  private val sectionTitleDataAdapter: JsonAdapter<SectionTitleData> =
      moshi.adapter(SectionTitleData::class.java, emptySet(), "cardHeader")

  private val sectionFooterDataAdapter: JsonAdapter<SectionFooterData> =
      moshi.adapter(SectionFooterData::class.java, emptySet(), "cardFooter")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "showTopLine")

  /**
   * Stays null until fromJson first meets an object that lacks at least one key.
   */
  @Volatile
  private var constructorRef: Constructor<Cards>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Cards").append(')')
    }

  override fun fromJson(reader: JsonReader): Cards {
    var cardId: String? = null
    var cardType: String? = null
    var style: Style? = null
    var cardSizes: CardSizes? = null
    var items: List<CardItem>? = null
    var cardTitle: String? = null
    var cardHeader: SectionTitleData? = null
    var cardFooter: SectionFooterData? = null
    // False is only a placeholder for the primitive slot; when the key is absent, bit 8 stays set
    // and the defaults constructor supplies the declared default.
    var showTopLine = false
    // All bits start set and each recognized key clears its own bit; if a key appears twice, the
    // later value wins and its bit stays cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cardId = stringAdapter.fromJson(reader)
          // The error names both the property and its JSON key, here cardId and "cardHash".
          if (cardId == null) {
            throw Util.unexpectedNull("cardId", "cardHash", reader)
          }
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          cardType = stringAdapter.fromJson(reader)
          if (cardType == null) {
            throw Util.unexpectedNull("cardType", "cardType", reader)
          }
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          style = styleAdapter.fromJson(reader)
          if (style == null) {
              throw Util.unexpectedNull("style", "style", reader)
          }
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          cardSizes = cardSizesAdapter.fromJson(reader)
          if (cardSizes == null) {
            throw Util.unexpectedNull("cardSizes", "cardSizes", reader)
          }
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          items = listOfCardItemAdapter.fromJson(reader)
          if (items == null) {
            throw Util.unexpectedNull("items", "items", reader)
          }
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          cardTitle = stringAdapter.fromJson(reader)
          if (cardTitle == null) {
            throw Util.unexpectedNull("cardTitle", "cardTitle", reader)
          }
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          cardHeader = sectionTitleDataAdapter.fromJson(reader)
          if (cardHeader == null) {
              throw Util.unexpectedNull("cardHeader", "cardHeader", reader)
          }
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          cardFooter = sectionFooterDataAdapter.fromJson(reader)
          if (cardFooter == null) {
              throw Util.unexpectedNull("cardFooter", "cardFooter", reader)
          }
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          showTopLine = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showTopLine",
              "showTopLine", reader)
          mask0 = mask0 and 0x00000100.inv()
        }
      }
    }
    reader.endObject()
    // With all nine keys read, bits 0 to 8 are clear, which gives 0xfffffe00. If only "items" is
    // missing, bit 4 stays set and the mask is 0xfffffe10, so the reflective branch builds the
    // object with the default items list.
    if (mask0 == 0xfffffe00.toInt()) {
      return Cards(
        cardId = cardId!!,
        cardType = cardType!!,
        style = style!!,
        cardSizes = cardSizes!!,
        items = items!!,
        cardTitle = cardTitle!!,
        cardHeader = cardHeader!!,
        cardFooter = cardFooter!!,
        showTopLine = showTopLine,
      )
    } else {
      // The parameter types are the nine property types, then the Int mask and the marker type of
      // Kotlin's defaults constructor; missing properties are passed as null, or as false for
      // showTopLine, and are replaced by their defaults inside it.
      val localConstructor: Constructor<Cards> = this.constructorRef ?: Cards::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        Style::class.java,
        CardSizes::class.java,
        List::class.java,
        String::class.java,
        SectionTitleData::class.java,
        SectionFooterData::class.java,
        Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // The arguments must follow the same order as the parameter types in the lookup above.
      return localConstructor.newInstance(
        cardId,
        cardType,
        style,
        cardSizes,
        items,
        cardTitle,
        cardHeader,
        cardFooter,
        showTopLine,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Cards?) {
    // A null value is rejected here; writing nullable values needs the adapter wrapped with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, defaults included, so the output always has all nine keys in the
    // same order as the options list.
    writer.beginObject()
    writer.name("cardHash")
    stringAdapter.toJson(writer, value_.cardId)
    writer.name("cardType")
    stringAdapter.toJson(writer, value_.cardType)
    writer.name("style")
    styleAdapter.toJson(writer, value_.style)
    writer.name("cardSizes")
    cardSizesAdapter.toJson(writer, value_.cardSizes)
    writer.name("items")
    listOfCardItemAdapter.toJson(writer, value_.items)
    writer.name("cardTitle")
    stringAdapter.toJson(writer, value_.cardTitle)
    writer.name("cardHeader")
    sectionTitleDataAdapter.toJson(writer, value_.cardHeader)
    writer.name("cardFooter")
    sectionFooterDataAdapter.toJson(writer, value_.cardFooter)
    writer.name("showTopLine")
    booleanAdapter.toJson(writer, value_.showTopLine)
    writer.endObject()
  }
}
