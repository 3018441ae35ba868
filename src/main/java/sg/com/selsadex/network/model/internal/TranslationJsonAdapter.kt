/*
 * Reads and writes Translation objects as JSON objects with two optional string keys,
 * translatedArticleId and baseArticleId, both handled by one nullable string adapter. fromJson
 * records in a bitmask which keys appeared. When both appeared it calls the two-argument
 * constructor; otherwise it calls Kotlin's default-arguments constructor, which is found once by
 * reflection and cached in constructorRef, so missing keys take the class's defaults. toJson
 * writes both keys in a fixed order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

internal class TranslationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Translation>() {
  /**
   * Option indexes 0 and 1 must match the branches in fromJson, so reordering these names would
   * swap the two fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("translatedArticleId", "baseArticleId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "translatedArticleId")

  @Volatile
  private var constructorRef: Constructor<Translation>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Translation)"

  override fun fromJson(reader: JsonReader): Translation {
    var translatedArticleId: String? = null
    var baseArticleId: String? = null
    // All bits start set. Bit 0 is cleared when translatedArticleId is read and bit 1 when
    // baseArticleId is read. A key given twice keeps its last value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          translatedArticleId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          baseArticleId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffc.toInt()) {
      return Translation(
          translatedArticleId,
          baseArticleId)
    } else {
      val localConstructor: Constructor<Translation> = this.constructorRef ?:
          Translation::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(
          translatedArticleId,
          baseArticleId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Translation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("translatedArticleId")
    nullableStringAdapter.toJson(writer, value_.translatedArticleId)
    writer.name("baseArticleId")
    nullableStringAdapter.toJson(writer, value_.baseArticleId)
    writer.endObject()
  }
}
