/*
 * Converts ContentNavigationBarData to and from a JSON object with five keys. fromJson matches
 * each key against a fixed option list, reads it with the matching adapter, and clears that
 * field's bit in a mask. When every bit is cleared the constructor is called directly. Otherwise
 * the mask goes to a reflectively found defaults constructor, which is looked up once and cached,
 * so absent keys take their declared defaults. The nested "display" object is delegated to the
 * adapter for its own type.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class ContentNavigationBarDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContentNavigationBarData>() {
  /**
   * The index of each name here is the branch number in fromJson's when. Reordering this list
   * means reordering the branches and their mask bits too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "url", "icon",
      "externalUrl", "display")

  /**
   * This one adapter instance serves all four string fields: title, url, icon and externalUrl.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Nested "display" objects are read and written by whatever adapter Moshi resolves for
   * ContentNavigationBarDataDisplay.
   */
  private val nullableContentNavigationBarDataDisplayAdapter:
      JsonAdapter<ContentNavigationBarDataDisplay?> =
      moshi.adapter(ContentNavigationBarDataDisplay::class.java, emptySet(), "display")

  @Volatile
  private var constructorRef: Constructor<ContentNavigationBarData>? = null

  override fun fromJson(reader: JsonReader): ContentNavigationBarData {
    var `title`: String? = null
    var url: String? = null
    var icon: String? = null
    var externalUrl: String? = null
    var `display`: ContentNavigationBarDataDisplay? = null
    // Bit i of mask0 is cleared when the parameter at position i is read: title 0, url 1, icon 2,
    // externalUrl 3, display 4. A repeated key overwrites the earlier value, and its bit is
    // already cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          icon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          externalUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          `display` = nullableContentNavigationBarDataDisplayAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed together with their whole value, nested objects included, so
          // extra payload fields are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has the low five bits clear, meaning every key appeared. For example,
    // {"title":"A","display":{}} yields 0xffffffee with bits 1 to 3 still set. The defaults
    // constructor then gives url, icon and externalUrl their default "", while title and display
    // keep the values that were read.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ContentNavigationBarData(
          title = title,
          url = url,
          icon = icon,
          externalUrl = externalUrl,
          display = display
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ContentNavigationBarData> =
          this.constructorRef ?: ContentNavigationBarData::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          ContentNavigationBarDataDisplay::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also {
        this.constructorRef = it
      }
      // Arguments must follow the signature looked up above: the five fields, then the mask, then
      // a null marker.
      return localConstructor.newInstance(
          title,
          url,
          icon,
          externalUrl,
          display,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ContentNavigationBarData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in a fixed order, and each value is passed to its adapter even when it is
    // null.
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("externalUrl")
    nullableStringAdapter.toJson(writer, value_.externalUrl)
    writer.name("display")
    nullableContentNavigationBarDataDisplayAdapter.toJson(writer, value_.display)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ContentNavigationBarData").append(')') }
}
