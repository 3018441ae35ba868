/*
 * Reads and writes StyleData as a JSON object whose only key is "title". fromJson records in a bit
 * mask whether title appeared, then builds the object directly or through a cached reflective
 * constructor that applies defaults.
 */
package sg.com.selsadex.platformdata.models.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class StyleDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StyleData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<StyleData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(StyleData)"

  override fun fromJson(reader: JsonReader): StyleData {
    var title: String? = null
    // Bit 0 stays set while title is unread, so -1 means no field has been seen yet.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for title throws here instead of falling back to a default.
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
              "title", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      StyleData(
        title = title!!
      )
    } else {
      // If title was missing, the mask stays -1, so Kotlin's default-arguments constructor fills
      // title itself; it is looked up once and cached, and its signature needs the trailing null
      // marker.
      val constructorRef = this.constructorRef ?:
          StyleData::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      val instance = constructorRef.newInstance(
          title,
          mask0,
          null
      )
      instance
    }
  }

  override fun toJson(writer: JsonWriter, value_: StyleData?) {
      val value_ = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
