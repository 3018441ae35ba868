/*
 * Converts StyleData to and from a JSON object with Moshi. fromJson reads fields in any order
 * through adapters built once in the constructor and records in a bitmask which fields appeared.
 * If all ten appeared, it calls the primary constructor. Otherwise it calls the Kotlin defaults
 * constructor through cached reflection, so absent fields take StyleData's declared defaults.
 * toJson writes every field back under the same names. Unknown keys are skipped, while an explicit
 * JSON null for any field throws.
 */
package sg.com.selsadex.platformdata.models.cards

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import sg.com.selsadex.platformdata.models.network.VariantType

class StyleDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StyleData>() {
  /**
   * The indexes here match the when branches in fromJson, so this order must stay in step with
   * them; selectName returns -1 for any name not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "backgroundColor",
      "displayDate", "categoryBackgroundColor", "backgroundImageUrl", "backgroundImageUrlDark",
      "localHasLineBreak", "variant", "animation", "header")

  /**
   * One instance serves all five String fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Serves both Boolean fields, displayDate and localHasLineBreak.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "displayDate")

  private val nullableVariantTypeAdapter: JsonAdapter<VariantType> = moshi.adapter(VariantType::class.java,
      emptySet(), "variant")

  private val animationAdapter: JsonAdapter<Animation> = moshi.adapter(Animation::class.java,
      emptySet(), "animation")

  private val headerDataAdapter: JsonAdapter<HeaderData> = moshi.adapter(HeaderData::class.java,
      emptySet(), "header")

  @Volatile
  private var constructorRef: Constructor<StyleData>? = null

  /**
   * The capacity 31 is the exact length of the resulting text.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("StyleData").append(')')
  }

  override fun fromJson(reader: JsonReader): StyleData {
    var title: String? = null
    var backgroundColor: String? = null
    // These placeholders matter only when the field is present. When it is absent, its mask bit
    // stays set and the defaults constructor uses StyleData's default instead, for example true
    // for displayDate.
    var displayDate: Boolean? = false
    var categoryBackgroundColor: String? = null
    var backgroundImageUrl: String? = null
    var backgroundImageUrlDark: String? = null
    var localHasLineBreak: Boolean? = false
    var variant: VariantType? = null
    var animation: Animation? = null
    var header: HeaderData? = null
    // Starts with every bit set. Reading field i clears bit i, so a low bit still set at the end
    // means the field was absent and its default should be used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped as well, so nested objects or arrays under unknown keys are
          // consumed whole.
          reader.skipValue()
        }
        0 -> {
          title = stringAdapter.fromJson(reader)
          // A present but null field is rejected rather than replaced by its default.
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
          // Clears bit 0 for title; each branch below clears its own field's bit, up to bit 9 for
          // header.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          backgroundColor = stringAdapter.fromJson(reader)
          if (backgroundColor == null) {
            throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          displayDate = booleanAdapter.fromJson(reader)
          if (displayDate == null) {
            throw Util.unexpectedNull("displayDate", "displayDate", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          categoryBackgroundColor = stringAdapter.fromJson(reader)
          if (categoryBackgroundColor == null) {
            throw Util.unexpectedNull("categoryBackgroundColor", "categoryBackgroundColor",
                reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          backgroundImageUrl = stringAdapter.fromJson(reader)
          if (backgroundImageUrl == null) {
            throw Util.unexpectedNull("backgroundImageUrl", "backgroundImageUrl", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          backgroundImageUrlDark = stringAdapter.fromJson(reader)
          if (backgroundImageUrlDark == null) {
            throw Util.unexpectedNull("backgroundImageUrlDark", "backgroundImageUrlDark", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          localHasLineBreak = booleanAdapter.fromJson(reader)
          if (localHasLineBreak == null) {
            throw Util.unexpectedNull("localHasLineBreak", "localHasLineBreak", reader)
          }
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          variant = nullableVariantTypeAdapter.fromJson(reader)
          if (variant == null) {
            throw Util.unexpectedNull("variant", "variant", reader)
          }
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          animation = animationAdapter.fromJson(reader)
          if (animation == null) {
            throw Util.unexpectedNull("animation", "animation", reader)
          }
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          header = headerDataAdapter.fromJson(reader)
          if (header == null) {
            throw Util.unexpectedNull("header_", "header", reader)
          }
          mask0 = mask0 and 0xfffffdff.toInt()
        }
      }
    }
    reader.endObject()

    // 0xfffffc00 is -1 with the low ten bits cleared, meaning all ten fields were read. For
    // example, JSON holding only title and variant leaves mask0 = 0xffffff7e, so the else branch
    // runs.
    if (mask0 == 0xfffffc00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return StyleData(
        title as String,
        backgroundColor as String,
        displayDate as Boolean,
        categoryBackgroundColor as String,
        backgroundImageUrl as String,
        backgroundImageUrlDark as String,
        localHasLineBreak as Boolean,
        variant as VariantType,
        animation as Animation,
        header as HeaderData
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The signature is the ten fields followed by the Int mask and the marker type that Kotlin
        // adds to its defaults constructor; it must follow StyleData's parameter list exactly.
        localConstructor = StyleData::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
            String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
            VariantType::class.java, Animation::class.java, HeaderData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // mask0 tells the constructor which parameters to replace with defaults, and the trailing
      // null fills the marker parameter.
      return localConstructor.newInstance(
          title,
          backgroundColor,
          displayDate,
          categoryBackgroundColor,
          backgroundImageUrl,
          backgroundImageUrlDark,
          localHasLineBreak,
          variant,
          animation,
          header,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: StyleData?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    // Every field is written, including those equal to their defaults, so the output always has
    // all ten keys in the same order as options.
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("backgroundColor")
    stringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("displayDate")
    booleanAdapter.toJson(writer, value_.displayDate)
    writer.name("categoryBackgroundColor")
    stringAdapter.toJson(writer, value_.categoryBackgroundColor)
    writer.name("backgroundImageUrl")
    stringAdapter.toJson(writer, value_.backgroundImageUrl)
    writer.name("backgroundImageUrlDark")
    stringAdapter.toJson(writer, value_.backgroundImageUrlDark)
    writer.name("localHasLineBreak")
    booleanAdapter.toJson(writer, value_.localHasLineBreak)
    writer.name("variant")
    nullableVariantTypeAdapter.toJson(writer, value_.variant)
    writer.name("animation")
    animationAdapter.toJson(writer, value_.animation)
    writer.name("header")
    headerDataAdapter.toJson(writer, value_.header)
    writer.endObject()
  }
}
