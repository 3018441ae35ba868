/*
 * Converts HeaderData to and from a JSON object with keys title and type. fromJson clears mask bit
 * 0x1 or 0x2 as each key is read and skips unknown keys. With both keys present, it calls the
 * constructor directly. Otherwise it uses the cached reflective default constructor, so absent
 * keys take their declared defaults. toJson always writes both keys.
 */
package sg.com.selsadex.platformdata.models.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class HeaderDataJsonAdapter(moshi: Moshi) : JsonAdapter<HeaderData>() {
  /**
   * Index 0 selects title and bit 0x1, and index 1 selects type and bit 0x2; reordering the names
   * breaks that mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val headerTypeAdapter: JsonAdapter<HeaderType> = moshi.adapter(HeaderType::class.java,
      emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<HeaderData>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("HeaderData").append(')')
      }

  override fun fromJson(reader: JsonReader): HeaderData {
      var title: String? = null
      var type: HeaderType? = null
      // All bits start set; a bit left set marks a key that was absent.
      var mask = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
            mask = mask and 0x0000001.inv()
          }
          1 -> {
            // A JSON null type throws instead of defaulting to STATIC.
            type = headerTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                reader)
            mask = mask and 0x0000002.inv()
          }
        }
      }
      reader.endObject()
      // Both low bits cleared means both keys were read; for example, with only title, the mask is
      // 0xfffffffd and the reflective path runs.
      if (mask == 0xfffffffc.toInt()) {
        // Every property was read, so the primary constructor can be used directly.
        @Suppress("UNCHECKED_CAST")
        return HeaderData(
            title = title as String,
            type = type as HeaderType
        )
      }
      // The synthetic constructor takes title, type, the mask and a null marker, and fills in the
      // default for each set bit.
      @Suppress("UNCHECKED_CAST")
      return (constructorRef ?:
          HeaderData::class.java.getDeclaredConstructor(String::class.java, HeaderType::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }).newInstance(title, type, mask, null)
  }

  /**
   * A null value is rejected because this adapter writes only a complete object.
   */
  override fun toJson(writer: JsonWriter, value_: HeaderData?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("title")
      stringAdapter.toJson(writer, value_.title)
      writer.name("type")
      headerTypeAdapter.toJson(writer, value_.type)
      writer.endObject()
  }
}
