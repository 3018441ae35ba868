/*
 * Converts Cards to and from a JSON object with Moshi. fromJson reads keys in any order, passes
 * each value to a delegate adapter built once in the constructor, and records in a bit mask which
 * of the nine keys appeared. If every key was seen, it calls the Cards constructor directly;
 * otherwise it uses reflection to call the constructor that fills in Kotlin defaults for the
 * missing properties. toJson writes all nine keys in a fixed order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Cards>() {
  /**
   * selectName returns these positions, so this order must match the when branches in fromJson and
   * the mask bits: index n clears bit 1 shl n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardHash",
      "cardType", "style", "cardSizes", "items", "cardTitle", "cardHeader", "cardFooter",
      "showTopLine")

  /**
   * cardHash and cardType both read and write through this one instance.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "cardId")

  private val nullableStyleAdapter: JsonAdapter<Style?> =
      moshi.adapter(Style::class.java, emptySet(), "style")

  private val nullableCardSizesAdapter: JsonAdapter<CardSizes?> =
      moshi.adapter(CardSizes::class.java, emptySet(), "cardSizes")

  private val nullableListOfCardItemAdapter: JsonAdapter<List<CardItem>?> =
      moshi.adapter(newParameterizedType(List::class.java, CardItem::class.java), emptySet(),
      "items")

  /**
   * This adapter has a non-null type, so fromJson rejects a JSON null for cardTitle instead of
   * storing it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardTitle")

  private val sectionTitleDataAdapter: JsonAdapter<SectionTitleData> =
      moshi.adapter(SectionTitleData::class.java, emptySet(), "cardHeader")

  private val sectionFooterDataAdapter: JsonAdapter<SectionFooterData> =
      moshi.adapter(SectionFooterData::class.java, emptySet(), "cardFooter")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showTopLine")

  @Volatile
  private var constructorRef: Constructor<Cards>? = null

  override fun fromJson(reader: JsonReader): Cards {
    var cardId: String? = null
    var cardType: String? = null
    var style: Style? = null
    var cardSizes: CardSizes? = null
    var items: List<CardItem>? = null
    var cardTitle: String? = null
    var cardHeader: SectionTitleData? = null
    var cardFooter: SectionFooterData? = null
    var showTopLine: Boolean? = null
    // All bits start set, and reading a key clears its bit, so any bit still set marks a property
    // that should take its Kotlin default.
    var mask: Int = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cardId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          cardType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          style = nullableStyleAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          cardSizes = nullableCardSizesAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          items = nullableListOfCardItemAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          // A missing cardTitle keeps its default, but an explicit null throws a JsonDataException
          // that names the property and the JSON path.
          cardTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardTitle",
              "cardTitle", reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          cardHeader = sectionTitleDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "cardHeader", "cardHeader", reader)
          mask = mask and 0x40.inv()
        }

        7 -> {
          cardFooter = sectionFooterDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "cardFooter", "cardFooter", reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          showTopLine = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0x100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the whole value of the unknown key, nested objects included, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Short circuit to avoid reflection.
    if (mask == -512) {
      // Reached only when all nine bits were cleared: -1 with its low nine bits off is -512. The
      // casts hold because the three non-null fields already threw on null.
      @Suppress("UNCHECKED_CAST")
      return Cards(
          cardId = cardId,
          cardType = cardType,
          style = style,
          cardSizes = cardSizes,
          items = items,
          cardTitle = cardTitle as String,
          cardHeader = cardHeader as SectionTitleData,
          cardFooter = cardFooter as SectionFooterData,
          showTopLine = showTopLine
      )
    } else {
      // Looks up Kotlin's synthetic constructor, which takes every property, then the mask, then a
      // marker. For example, if only cardTitle is absent, mask is -512 or 0x20, which is -480, and
      // the constructor uses "" for cardTitle.
      val localConstructor = constructorRef
          ?: Cards::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Style::class.java, CardSizes::class.java, List::class.java, String::class.java,
              SectionTitleData::class.java, SectionFooterData::class.java, Boolean::class.javaObjectType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
          }
      // The trailing null fills the marker parameter; any argument whose mask bit is set is
      // ignored in favour of its default.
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
          mask,
          null
      )
    }
  }

  /**
   * Nullable properties are passed to the writer as null, and the writer emits or drops them
   * according to its serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Cards?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardHash")
    nullableStringAdapter.toJson(writer, value_.cardId)
    writer.name("cardType")
    nullableStringAdapter.toJson(writer, value_.cardType)
    writer.name("style")
    nullableStyleAdapter.toJson(writer, value_.style)
    writer.name("cardSizes")
    nullableCardSizesAdapter.toJson(writer, value_.cardSizes)
    writer.name("items")
    nullableListOfCardItemAdapter.toJson(writer, value_.items)
    writer.name("cardTitle")
    stringAdapter.toJson(writer, value_.cardTitle)
    writer.name("cardHeader")
    sectionTitleDataAdapter.toJson(writer, value_.cardHeader)
    writer.name("cardFooter")
    sectionFooterDataAdapter.toJson(writer, value_.cardFooter)
    writer.name("showTopLine")
    nullableBooleanAdapter.toJson(writer, value_.showTopLine)
    writer.endObject()
  }

  /**
   * 27 is the exact length of GeneratedJsonAdapter(Cards).
   */
  override fun toString(): String = buildString(27) {
    append("GeneratedJsonAdapter(").append("Cards").append(')')
  }
}
