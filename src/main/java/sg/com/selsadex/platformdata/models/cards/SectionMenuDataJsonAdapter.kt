/*
 * Converts SectionMenuData to and from a JSON object with Moshi, sharing one string adapter across
 * five fields and using an int adapter for level. Reading clears one mask bit per key found. It
 * then calls the plain constructor when all six appeared, otherwise Kotlin's defaults constructor,
 * which fills absent fields with their declared defaults. Writing always emits all six keys in a
 * fixed order.
 */
package sg.com.selsadex.platformdata.models.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class SectionMenuDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SectionMenuData>() {
  /**
   * Index order here fixes both the when branches and the mask bits 0x1 to 0x20 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "feed", "type",
      "icon", "level")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "level")

  /**
   * Looked up once and reused; volatile publishes the cached reference to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<SectionMenuData>? = null

  override fun fromJson(reader: JsonReader): SectionMenuData {
    // Starts at 0 because reflection cannot pass null to the primitive int parameter; an unset bit
    // makes the constructor ignore it.
    var level: Int? = 0
    // Each key read clears its bit, so any bit still set at the end tells the defaults constructor
    // which parameter to default.
    var mask0 = -1
    var code: String? = null
    var name: String? = null
    var feed: String? = null
    var type: String? = null
    var icon: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // Keys outside the option list are dropped along with their values.
          reader.skipValue()
        }
        0 -> {
          // JSON null throws instead of falling back to the empty-string default.
          code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          feed = stringAdapter.fromJson(reader) ?: throw unexpectedNull("feed", "feed", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          icon = stringAdapter.fromJson(reader) ?: throw unexpectedNull("icon", "icon", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          level = intAdapter.fromJson(reader) ?: throw unexpectedNull("level", "level", reader)
          mask0 = mask0 and 0x20.inv()
        }
      }
    }
    reader.endObject()
    // -1 with its low six bits cleared is -64, meaning every key was read.
    if (mask0 == -64) {
      // All parameters with defaults are set, invoke the constructor directly
      return SectionMenuData(
          code!!,
          name!!,
          feed!!,
          type!!,
          icon!!,
          level!!)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SectionMenuData> = this.constructorRef ?:
          SectionMenuData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // For example, JSON with only code and level gives mask -1 & ~0x1 & ~0x20 = -34, so name,
      // feed, type and icon fall back to empty strings; the final null fills the marker parameter.
      return localConstructor.newInstance(
          code,
          name,
          feed,
          type,
          icon,
          level,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws instead of producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: SectionMenuData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("feed")
    stringAdapter.toJson(writer, value_.feed)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("level")
    intAdapter.toJson(writer, value_.level)
    writer.endObject()
  }

  /**
   * 37 is the exact length of the text built.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SectionMenuData").append(')') }
}
