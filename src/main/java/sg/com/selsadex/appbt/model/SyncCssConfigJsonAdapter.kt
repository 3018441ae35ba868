/*
 * Reads and writes SyncCssConfig as a JSON object with the four string keys css_url_main,
 * css_url_day, css_url_night and css_version. fromJson records each key it has read by clearing
 * one bit of a mask. When all four were read it calls the constructor directly; otherwise it calls
 * the Kotlin defaults constructor through reflection, and caches that constructor in
 * constructorRef. toJson always writes all four keys in a fixed order.
 */
package sg.com.selsadex.appbt.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SyncCssConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SyncCssConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("css_url_main", "css_url_day",
      "css_url_night", "css_version")

  /**
   * This one String adapter serves all four fields. It yields null for a JSON null, and fromJson
   * turns that null into an exception.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cssUrlMain")

  @Volatile
  private var constructorRef: Constructor<SyncCssConfig>? = null

  override fun fromJson(reader: JsonReader): SyncCssConfig {
    var cssUrlMain: String? = null
    var cssUrlDay: String? = null
    var cssUrlNight: String? = null
    var cssVersion: String? = null
    // All bits start set. Bits 0 to 3 stand for main, day, night and version, and a bit still set
    // at the end marks that parameter as missing, so the defaults constructor fills in its
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one. The mask bit is already
      // clear, so the repeat has no further effect.
      when (reader.selectName(options)) {
        0 -> {
          // cssUrlMain
          cssUrlMain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cssUrlMain",
              "css_url_main", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // cssUrlDay
          cssUrlDay = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cssUrlDay",
              "css_url_day", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // cssUrlNight
          cssUrlNight = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cssUrlNight",
              "css_url_night", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // cssVersion
          cssVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cssVersion",
              "css_version", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, with only main and version present, bits 0 and 3 are cleared and the mask is
    // 0xfffffff6, not 0xfffffff0. The code then takes the reflective path, and day and night get
    // their defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SyncCssConfig(
          cssUrlMain = cssUrlMain as String,
          cssUrlDay = cssUrlDay as String,
          cssUrlNight = cssUrlNight as String,
          cssVersion = cssVersion as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SyncCssConfig> = this.constructorRef ?:
          SyncCssConfig::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter that only tells the synthetic constructor
      // apart from the public one.
      return localConstructor.newInstance(
          cssUrlMain,
          cssUrlDay,
          cssUrlNight,
          cssVersion,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SyncCssConfig?) {
    if (value_ == null) {
      // Only non-null values are written; a nullable value must go through nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("css_url_main")
    stringAdapter.toJson(writer, value_.cssUrlMain)
    writer.name("css_url_day")
    stringAdapter.toJson(writer, value_.cssUrlDay)
    writer.name("css_url_night")
    stringAdapter.toJson(writer, value_.cssUrlNight)
    writer.name("css_version")
    stringAdapter.toJson(writer, value_.cssVersion)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SyncCssConfig").append(')') }
}
