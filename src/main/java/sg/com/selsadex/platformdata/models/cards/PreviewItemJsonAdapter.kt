/*
 * Reads and writes PreviewItem as a JSON object with keys type and url, using Moshi's nullable
 * string adapter for both values. fromJson records in a bit mask which keys appeared. When both
 * appeared it calls the constructor directly. Otherwise it passes the mask to the defaults
 * constructor, which it looks up once and caches in constructorRef.
 */
package sg.com.selsadex.platformdata.models.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PreviewItemJsonAdapter(moshi: Moshi) : JsonAdapter<sg.com.selsadex.platformdata.models.cards.PreviewItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<sg.com.selsadex.platformdata.models.cards.PreviewItem>? =
      null

  override fun toString(): String = "GeneratedJsonAdapter(PreviewItem)"

  override fun fromJson(reader: JsonReader): sg.com.selsadex.platformdata.models.cards.PreviewItem {
    var type: String? = null
    var url: String? = null
    // Bit 0 stands for type and bit 1 for url, and a cleared bit means the key was read; for
    // example, only url present leaves -1 and ~2 = -3.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so the field stays null instead of taking
          // the empty-string default.
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields were read, so no defaults are needed
    if (mask0 == -4) {
      return sg.com.selsadex.platformdata.models.cards.PreviewItem(
          type = type,
          url = url
      )
    } else {
      // Bits still set tell the defaults constructor which parameters to replace with their
      // declared default, an empty string.
      val localConstructor: Constructor<sg.com.selsadex.platformdata.models.cards.PreviewItem> =
          this.constructorRef ?:
              sg.com.selsadex.platformdata.models.cards.PreviewItem::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      return localConstructor.newInstance(
          type,
          url,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: sg.com.selsadex.platformdata.models.cards.PreviewItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
