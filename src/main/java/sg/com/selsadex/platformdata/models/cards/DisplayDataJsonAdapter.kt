/*
 * Converts DisplayData to and from a JSON object with six known keys. fromJson accepts the keys in
 * any order and skips unknown ones. It clears one bit of a mask for each key it reads. If all six
 * keys were present, it calls the constructor directly. Otherwise it passes the mask to the Kotlin
 * default-argument constructor, found by reflection and cached in constructorRef, so each missing
 * key takes its declared default. toJson writes all six keys in a fixed order.
 */
package sg.com.selsadex.platformdata.models.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class DisplayDataJsonAdapter(moshi: Moshi) : JsonAdapter<DisplayData>() {
  /**
   * The position of each name sets the index selectName returns, and that index picks the when
   * branch and the mask bit (0 to 0x1, 5 to 0x20), so all three must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("articleMedia", "comment", "type",
      "brandedContent", "sponsoredContent", "assetType")

  /**
   * One adapter serves all four boolean properties; the trailing name is used only in error
   * messages.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "articleMedia")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Volatile so a constructor found on one thread is seen by others; two racing threads at worst
   * look it up twice.
   */
  @Volatile
  private var constructorRef: Constructor<DisplayData>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("DisplayData").append(')')
      }

  override fun fromJson(reader: JsonReader): DisplayData {
      // These starting values are never used as defaults; the mask alone records whether a key was
      // seen.
      var articleMedia: Boolean? = false
      var comment: Boolean? = false
      var type: String? = null
      var brandedContent: Boolean? = false
      var sponsoredContent: Boolean? = false
      var assetType: String? = null
      // Starts as all ones; a bit still set at the end means that property was absent and should
      // take its default.
      var mask = -1
      reader.beginObject()
      while (reader.hasNext()) {
        // Returns -1 for any name not in options.
        when (reader.selectName(options)) {
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Consumes the whole value, including nested objects or arrays, so the loop resumes at
            // the next name.
            reader.skipValue()
          }
          0 -> {
            // An explicit JSON null is rejected here rather than treated as missing, so it never
            // falls back to the default.
            articleMedia = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleMedia",
                "articleMedia", reader)
            mask = mask and 0x0000001.inv()
          }
          1 -> {
            comment = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment", "comment",
                reader)
            mask = mask and 0x0000002.inv()
          }
          2 -> {
            type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
            mask = mask and 0x0000004.inv()
          }
          3 -> {
            brandedContent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "brandedContent", "brandedContent", reader)
            mask = mask and 0x0000008.inv()
          }
          4 -> {
            sponsoredContent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "sponsoredContent", "sponsoredContent", reader)
            mask = mask and 0x0000010.inv()
          }
          5 -> {
            assetType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetType",
                "assetType", reader)
            mask = mask and 0x0000020.inv()
          }
        }
      }
      reader.endObject()
      // All ones with the low six bits cleared means every key was read; for example, if assetType
      // was absent, the mask is 0xffffffe0, bit 0x20 is still set, and the reflective path runs.
      if (mask == 0xffffffc0.toInt()) {
        // Every property was read, so the primary constructor can be used directly.
        @Suppress("UNCHECKED_CAST")
        return DisplayData(
            articleMedia = articleMedia as Boolean,
            comment = comment as Boolean,
            type = type as String,
            brandedContent = brandedContent as Boolean,
            sponsoredContent = sponsoredContent as Boolean,
            assetType = assetType as String
        )
      }
      // Looks up the synthetic constructor that takes the six values, the mask and a marker; it
      // replaces each parameter whose bit is set with its declared default, such as "default" for
      // type.
      @Suppress("UNCHECKED_CAST")
      return (constructorRef ?:
          DisplayData::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Caching avoids repeating the reflective lookup on every partial object.
        constructorRef = it
      }).newInstance(articleMedia, comment, type, brandedContent, sponsoredContent, assetType, mask,
          null)
  }

  /**
   * Writes every property, including ones that equal their defaults, so the output always has all
   * six keys.
   */
  override fun toJson(writer: JsonWriter, value_: DisplayData?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("articleMedia")
      booleanAdapter.toJson(writer, value_.articleMedia)
      writer.name("comment")
      booleanAdapter.toJson(writer, value_.comment)
      writer.name("type")
      stringAdapter.toJson(writer, value_.type)
      writer.name("brandedContent")
      booleanAdapter.toJson(writer, value_.brandedContent)
      writer.name("sponsoredContent")
      booleanAdapter.toJson(writer, value_.sponsoredContent)
      writer.name("assetType")
      stringAdapter.toJson(writer, value_.assetType)
      writer.endObject()
  }
}
