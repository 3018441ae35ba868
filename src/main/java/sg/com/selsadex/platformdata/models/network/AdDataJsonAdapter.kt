/*
 * Converts AdData to and from a JSON object keyed by its six property names. fromJson walks the
 * object once, matches names by index in options and clears one mask bit for each field it reads.
 * It uses the plain constructor if all six fields arrived, and otherwise a cached reflective
 * constructor that fills in declared defaults. toJson writes all six keys in declaration order.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

public class AdDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdData>() {
  /**
   * Option indexes 0 to 5 match the when branches below and mask bits 0 to 5, so all three must be
   * reordered together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adUnitId", "isTabletAd",
      "adTemplateId", "sizes", "placementId", "page")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "adUnitId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isTabletAd")

  /**
   * The element type is supplied through Types.newParameterizedType, since List::class.java alone
   * carries no element type.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "sizes")

  @Volatile
  private var constructorRef: Constructor<AdData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AdData)"

  override fun fromJson(reader: JsonReader): AdData {
    var adUnitId: String? = null
    // Starts as false rather than null because on the default path this value is unboxed into a
    // primitive boolean parameter, where null would fail.
    var isTabletAd: Boolean? = false
    var adTemplateId: String? = null
    var sizes: List<String>? = null
    var placementId: String? = null
    var page: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          adUnitId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adUnitId",
              "adUnitId", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // As with every field here, a JSON null throws instead of using the default.
          isTabletAd = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTabletAd",
              "isTabletAd", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          adTemplateId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adTemplateId",
              "adTemplateId", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          sizes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sizes",
              "sizes", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          placementId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placementId",
              "placementId", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          page = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page",
              reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 has the low six bits cleared, meaning every field was read. If "page" is missing,
    // the mask ends as 0xffffffe0, bit 5 stays set, and the else branch defaults page to an empty
    // string.
    return if (mask0 == 0xffffffc0.toInt()) {
      AdData(
        adUnitId = adUnitId!!,
        isTabletAd = isTabletAd!!,
        adTemplateId = adTemplateId!!,
        sizes = sizes!!,
        placementId = placementId!!,
        page = page!!
      )
    } else {
      val constructorRef = this.constructorRef ?:
          AdData::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, List::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then the mask and a null marker, matching
      // getDeclaredConstructor above.
      val instance = constructorRef.newInstance(
          adUnitId,
          isTabletAd,
          adTemplateId,
          sizes,
          placementId,
          page,
          mask0,
          null
      )
      instance
    }
  }

  override fun toJson(writer: JsonWriter, value_: AdData?) {
      val value_ = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("adUnitId")
    stringAdapter.toJson(writer, value_.adUnitId)
    writer.name("isTabletAd")
    booleanAdapter.toJson(writer, value_.isTabletAd)
    writer.name("adTemplateId")
    stringAdapter.toJson(writer, value_.adTemplateId)
    writer.name("sizes")
    listOfStringAdapter.toJson(writer, value_.sizes)
    writer.name("placementId")
    stringAdapter.toJson(writer, value_.placementId)
    writer.name("page")
    stringAdapter.toJson(writer, value_.page)
    writer.endObject()
  }
}
