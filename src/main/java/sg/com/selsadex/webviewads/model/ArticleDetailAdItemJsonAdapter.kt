/*
 * Converts ArticleDetailAdItem to and from a JSON object with six keys. fromJson matches each key
 * to an index in options and reads it with the string, nullable-string or float adapter. It also
 * clears that key's bit in mask0. At the end, mask0 decides whether the constructor is called
 * directly or through the reflective constructor, which fills defaults for keys that were never
 * read. toJson writes all six keys in a fixed order.
 */
package sg.com.selsadex.webviewads.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ArticleDetailAdItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticleDetailAdItem>() {
  /**
   * The index order here must match the when branches in fromJson, from elementId as 0 to posY as
   * 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("elementId", "adsType",
      "adsUnitId", "adsPlacementId", "adsSizes", "posY")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "elementId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "adsUnitId")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "position")

  @Volatile
  private var constructorRef: Constructor<ArticleDetailAdItem>? = null

  override fun fromJson(reader: JsonReader): ArticleDetailAdItem {
    var elementId: String? = null
    var adsType: String? = null
    var adsUnitId: String? = null
    var adsPlacementId: String? = null
    var adsSizes: String? = null
    var position: Float = 0f
    // Starts with all bits set, and each field read clears its own bit, from bit 0 for elementId
    // to bit 5 for posY. A bit still set tells the defaults constructor to use that parameter's
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not listed in options are dropped together with their values, so extra JSON
          // fields don't stop parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-null field throws instead of falling back to the
          // default.
          elementId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("elementId",
              "elementId", reader)
          mask0 = mask0 and 0xfffffffeL.toInt()
        }
        1 -> {
          adsType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adsType", "adsType",
              reader)
          mask0 = mask0 and 0xfffffffdL.toInt()
        }
        2 -> {
          // adsUnitId accepts null, and a null read here replaces its empty-string default.
          adsUnitId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffbL.toInt()
        }
        3 -> {
          adsPlacementId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adsPlacementId",
              "adsPlacementId", reader)
          mask0 = mask0 and 0xfffffff7L.toInt()
        }
        4 -> {
          adsSizes = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adsSizes",
              "adsSizes", reader)
          mask0 = mask0 and 0xffffffefL.toInt()
        }
        5 -> {
          position = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "posY",
              reader)
          mask0 = mask0 and 0xffffffdfL.toInt()
        }
      }
    }
    reader.endObject()
    // Equal only when all six low bits are cleared. Example: with only elementId and posY present,
    // bits 0 and 5 clear, mask0 is 0xffffffde, and the reflective path fills the other four
    // defaults.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ArticleDetailAdItem(
        elementId = elementId as String,
        adsType = adsType as String,
        adsUnitId = adsUnitId,
        adsPlacementId = adsPlacementId as String,
        adsSizes = adsSizes as String,
        position = position
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor with the parameters we have read,
      // using the mask as the last but one argument and the DefaultConstructorMarker placeholder
      // as the last argument
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ArticleDetailAdItem> = this.constructorRef ?:
          ArticleDetailAdItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Float::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Unread fields pass their null or 0 placeholders, and the mask makes the constructor ignore
      // them.
      return localConstructor.newInstance(
        elementId,
        adsType,
        adsUnitId,
        adsPlacementId,
        adsSizes,
        position,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ArticleDetailAdItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each field is written even when it still holds its default value.
    writer.beginObject()
    writer.name("elementId")
    stringAdapter.toJson(writer, value_.elementId)
    writer.name("adsType")
    stringAdapter.toJson(writer, value_.adsType)
    writer.name("adsUnitId")
    nullableStringAdapter.toJson(writer, value_.adsUnitId)
    writer.name("adsPlacementId")
    stringAdapter.toJson(writer, value_.adsPlacementId)
    writer.name("adsSizes")
    stringAdapter.toJson(writer, value_.adsSizes)
    writer.name("posY")
    floatAdapter.toJson(writer, value_.position)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ArticleDetailAdItem").append(')') }
}
