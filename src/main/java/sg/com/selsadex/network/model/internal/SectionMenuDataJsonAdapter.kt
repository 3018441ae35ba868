/*
 * Converts SectionMenuData to and from a JSON object with the keys code, name, feed, type, icon
 * and level. fromJson reads keys in any order, rejects an explicit null for every key, skips
 * unknown keys, and clears one bit of a mask per key it finds. When all six keys were seen, it
 * calls the primary constructor directly. Otherwise it looks up the defaults constructor by
 * reflection once, caches it in constructorRef, and lets the mask pick the declared defaults.
 * toJson always writes all six keys in a fixed order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SectionMenuDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SectionMenuData>() {
  /**
   * The order of these names fixes the indices that selectName returns, 0 to 5, which the branches
   * in fromJson match on; an unlisted name yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code",
      "name", "feed", "type", "icon", "level")

  /**
   * This single String adapter serves all five string properties, not just code.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "level")

  /**
   * The reflective constructor is looked up lazily and cached here. Two threads racing on the
   * first lookup only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SectionMenuData>? = null

  override fun fromJson(reader: JsonReader): SectionMenuData {
    var code: String? = null
    var name: String? = null
    var feed: String? = null
    var type: String? = null
    var icon: String? = null
    // The 0 is only a placeholder. If level is absent, bit 5 stays set and the constructor
    // replaces it with the declared default.
    var level: Int? = 0
    // Starts with every bit set; each key found clears its own bit, from bit 0 for code up to bit
    // 5 for level.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          0 -> {
              code = stringAdapter.fromJson(reader)
              if (code == null) {
                  throw Util.unexpectedNull("code", "code", reader)
              }
              // For example, -1 and 0xfffffffe gives 0xfffffffe, which marks code as supplied.
              _mask0 = _mask0 and 0xfffffffe.toInt()
          }
          1 -> {
              name = stringAdapter.fromJson(reader)
              if (name == null) {
                  throw Util.unexpectedNull("name", "name", reader)
              }
              _mask0 = _mask0 and 0xfffffffd.toInt()
          }
          2 -> {
              feed = stringAdapter.fromJson(reader)
              if (feed == null) {
                  throw Util.unexpectedNull("feed", "feed", reader)
              }
              _mask0 = _mask0 and 0xfffffffb.toInt()
          }
          3 -> {
              type = stringAdapter.fromJson(reader)
              if (type == null) {
                  throw Util.unexpectedNull("type", "type", reader)
              }
              _mask0 = _mask0 and 0xfffffff7.toInt()
          }
          4 -> {
              icon = stringAdapter.fromJson(reader)
              if (icon == null) {
                  throw Util.unexpectedNull("icon", "icon", reader)
              }
              _mask0 = _mask0 and 0xffffffef.toInt()
          }
          5 -> {
              level = intAdapter.fromJson(reader)
              if (level == null) {
                  throw Util.unexpectedNull("level", "level", reader)
              }
              _mask0 = _mask0 and 0xffffffdf.toInt()
          }
          -1 -> {
              // Both the name and its value must be consumed so the reader stays aligned on the
              // next key.
              reader.skipName()
              reader.skipValue()
          }
      }
    }
    reader.endObject()
    // 0xffffffc0 means bits 0 to 5 are all cleared, so every key was present and non-null and the
    // !! assertions cannot fail. If icon is missing, bit 4 stays set, the mask is 0xffffffd0, and
    // the reflective path runs instead.
    if (_mask0 == 0xffffffc0.toInt()) {
      return SectionMenuData(
          code = code!!,
          name = name!!,
          feed = feed!!,
          type = type!!,
          icon = icon!!,
          level = level!!
      )
    } else {
      // Parameter list: five Strings, level as a primitive int, then the mask int and the
      // constructor marker.
      val localConstructor: Constructor<SectionMenuData> = this.constructorRef ?: SectionMenuData::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, 
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
      }
      // Absent properties arrive as null or 0, and their still-set mask bits tell the constructor
      // to use the defaults; the trailing null fills the marker slot.
      return localConstructor.newInstance(
          code,
          name,
          feed,
          type,
          icon,
          level,
          _mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SectionMenuData?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("feed")
    stringAdapter.toJson(writer, value.feed)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("level")
    intAdapter.toJson(writer, value.level)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SectionMenuData").append(')')
  }
}
