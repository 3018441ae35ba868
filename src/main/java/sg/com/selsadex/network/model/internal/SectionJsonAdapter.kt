/*
 * Converts `Section` objects to and from JSON with Moshi, including nested Sections under
 * `subsection`. Those are read through a List adapter taken from the same Moshi instance.
 * `fromJson` reads fifteen known keys in any order, skips unknown ones, and clears one mask bit
 * per key seen. `level` must not be JSON null, or parsing throws. When every key is present it
 * calls the `Section` constructor directly. Otherwise it calls the reflectively found and cached
 * defaults constructor, so absent keys take `Section`'s declared defaults. `toJson` writes every
 * field under its JSON name.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [Section].
 */
public class SectionJsonAdapter(moshi: Moshi) : JsonAdapter<Section>() {
  /**
   * The index of each name here is what `selectName` returns, and branches 0 to 14 of `fromJson`
   * depend on that order. Add or reorder names only together with those branches and the mask
   * bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "level", "feed",
      "pageName", "name", "url", "type", "icon", "textColor", "color", "iconActive",
      "iconDarkMode", "iconActiveDarkMode", "subsection", "keyword")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "level")

  /**
   * Each element is read by the adapter Moshi supplies for `Section`, so nested subsections are
   * parsed recursively to whatever depth the JSON has.
   */
  private val nullableListOfSectionAdapter: JsonAdapter<List<Section>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Section::class.java), emptySet(),
      "subsection")

  private val nullableKeywordAdapter: JsonAdapter<Keyword?> = moshi.adapter(Keyword::class.java,
      emptySet(), "keyword")

  @Volatile
  private var constructorRef: Constructor<Section>? = null

  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Section").append(')')
                                                                   }

  public override fun fromJson(reader: JsonReader): Section {
    var code: String? = null
    var feed: String? = null
    var pageName: String? = null
    var name: String? = null
    var url: String? = null
    var type: String? = null
    var icon: String? = null
    var textColor: String? = null
    var color: String? = null
    var iconActive: String? = null
    var iconDarkMode: String? = null
    var iconActiveDarkMode: String? = null
    var subsection: List<Section>? = null
    var keyword: Keyword? = null
    // The bits 1, 2, 4 up to 16384 stand for code, level, feed and so on up to keyword, in options
    // order. A bit left set marks a missing key.
    var mask0 = -1
    // The value starts at 0 rather than null so that `level!!` below cannot fail. When the level
    // key is absent, bit 2 stays set and the defaults constructor ignores this 0 in favour of
    // `Section`'s default.
    var level: Int? = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // code
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          // level
          level = intAdapter.fromJson(reader)
          // Rejects a null result for the non-null `level`, reporting both the property and JSON
          // names along with the reader's path.
          if (level == null) {
            throw Util.unexpectedNull("level", "level", reader)
          }
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          // feed
          feed = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          // pageName
          pageName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          // name
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          // url
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          // type
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (64.inv())
        }
        7 -> {
          // icon
          icon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (128.inv())
        }
        8 -> {
          // textColor
          textColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (256.inv())
        }
        9 -> {
          // color
          color = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (512.inv())
        }
        10 -> {
          // iconActive
          iconActive = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1024.inv())
        }
        11 -> {
          // iconDarkMode
          iconDarkMode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2048.inv())
        }
        12 -> {
          // iconActiveDarkMode
          iconActiveDarkMode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4096.inv())
        }
        13 -> {
          // subsection
          subsection = nullableListOfSectionAdapter.fromJson(reader)
          mask0 = mask0 and (8192.inv())
        }
        14 -> {
          // keyword
          keyword = nullableKeywordAdapter.fromJson(reader)
          mask0 = mask0 and (16384.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The value -32768 is -1 with the low fifteen bits cleared, meaning all keys were present. If
    // only keyword is missing, bit 16384 stays set, giving -16384, and the reflective path runs.
    if (mask0 == -32768) {
      // All parameters have defaults, invoke the constructor.
      return Section(
        code = code,
        level = level!!,
        feed = feed,
        pageName = pageName,
        name = name,
        url = url,
        type = type,
        icon = icon,
        textColor = textColor,
        color = color,
        iconActive = iconActive,
        iconDarkMode = iconDarkMode,
        iconActiveDarkMode = iconActiveDarkMode,
        subsection = subsection,
        keyword = keyword
      )
    }
    // The parameter types must mirror `Section`'s constructor order, with `level` as primitive
    // int, followed by the Int mask and the marker type. Any mismatch makes
    // `getDeclaredConstructor` fail.
    val localConstructor: Constructor<Section> = this.constructorRef ?:
        Section::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, List::class.java,
        Keyword::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    // The boxed `level` is unboxed by reflection for the primitive parameter. `mask0` tells the
    // constructor which arguments to replace with defaults, and the trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(
        code,
        level,
        feed,
        pageName,
        name,
        url,
        type,
        icon,
        textColor,
        color,
        iconActive,
        iconDarkMode,
        iconActiveDarkMode,
        subsection,
        keyword,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Section?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("level")
    // `level` is a non-null Int, so a numeric value is always written for it, even 0.
    intAdapter.toJson(writer, value_.level)
    writer.name("feed")
    nullableStringAdapter.toJson(writer, value_.feed)
    writer.name("pageName")
    nullableStringAdapter.toJson(writer, value_.pageName)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("textColor")
    nullableStringAdapter.toJson(writer, value_.textColor)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("iconActive")
    nullableStringAdapter.toJson(writer, value_.iconActive)
    writer.name("iconDarkMode")
    nullableStringAdapter.toJson(writer, value_.iconDarkMode)
    writer.name("iconActiveDarkMode")
    nullableStringAdapter.toJson(writer, value_.iconActiveDarkMode)
    writer.name("subsection")
    nullableListOfSectionAdapter.toJson(writer, value_.subsection)
    writer.name("keyword")
    nullableKeywordAdapter.toJson(writer, value_.keyword)
    writer.endObject()
  }
}
