/*
 * Converts AlertData to and from a JSON object of five string properties, with the backgroundColor
 * property carried under the JSON key "color". fromJson matches each key against the options
 * table, reads the value through one shared String adapter, rejects an explicit null and clears
 * that property's bit in a mask. toJson writes all five keys in a fixed order. When any key is
 * missing, fromJson passes the mask to an AlertData constructor found by reflection and cached
 * across calls in constructorRef.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class AlertDataJsonAdapter(moshi: Moshi) : JsonAdapter<AlertData>() {
  /**
   * Key order here fixes the indexes that selectName returns, and the when branches below depend
   * on them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("textColor", "color",
      "title", "url", "label")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "textColor")

  /**
   * Volatile so a constructor looked up on one thread is seen by others; if two threads race, each
   * looks it up and stores an equal one.
   */
  @Volatile
  private var constructorRef: Constructor<AlertData>? = null

  override fun fromJson(reader: JsonReader): AlertData {
    var localConstructor: Constructor<AlertData>? = constructorRef
    // Starts with all bits set; bits 0 to 4 stand for textColor, color, title, url and label, in
    // options order.
    var i = -1
    reader.beginObject()
    var textColor: String? = null
    var backgroundColor: String? = null
    var title: String? = null
    var url: String? = null
    var label: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> reader.skipName().also { reader.skipValue() }
        0 -> {
          textColor = stringAdapter.fromJson(reader)
          if (textColor == null) {
            throw Util.unexpectedNull("textColor", "textColor", reader)
          }
          i = i and 0xfffffffe.toInt()
        }
        1 -> {
          backgroundColor = stringAdapter.fromJson(reader)
          if (backgroundColor == null) {
            throw Util.unexpectedNull("backgroundColor", "color", reader)
          }
          i = i and 0xfffffffd.toInt()
        }
        2 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
          i = i and 0xfffffffb.toInt()
        }
        3 -> {
          url = stringAdapter.fromJson(reader)
          if (url == null) {
            throw Util.unexpectedNull("url", "url", reader)
          }
          i = i and 0xfffffff7.toInt()
        }
        4 -> {
          label = stringAdapter.fromJson(reader)
          if (label == null) {
            throw Util.unexpectedNull("label", "label", reader)
          }
          i = i and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // Each cleared bit in i marks a property that was read; -32 means all five were present.
    if (i == -32) {
      return AlertData(textColor!!, backgroundColor!!, title!!, url!!, label!!)
    }
    // Example: if only textColor and title arrive, i is -6, so bits 1, 3 and 4 stay set and this
    // constructor, which takes the mask and a marker, handles color, url and label itself in place
    // of the nulls passed for them.
    return localConstructor?.newInstance(textColor, backgroundColor, title, url, 
          label, i, null) ?:
          AlertData::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
          }.newInstance(textColor, backgroundColor, title, url, label, i, null)
  }

  override fun toJson(writer: JsonWriter, value_: AlertData?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("textColor")
    stringAdapter.toJson(writer, value_.textColor)
    writer.name("color")
    stringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(AlertData)") }
}
