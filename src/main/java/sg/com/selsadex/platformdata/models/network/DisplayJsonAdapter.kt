/*
 * Reads and writes Display objects as JSON objects with seven fixed keys, using a shared boolean
 * adapter, a non-null string adapter and a nullable string adapter. fromJson matches each key
 * against the options table, stores its value in a local and clears that key's bit in an int mask.
 * Once the object ends, the mask decides between a direct constructor call and a reflective call
 * that fills in Display's own defaults. The reflective constructor is looked up once and cached in
 * constructorRef, and toJson writes all seven keys in a fixed order.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class DisplayJsonAdapter(moshi: Moshi) : JsonAdapter<Display>() {

  @Volatile
  private var constructorRef: Constructor<Display>? = null

  /**
   * A name's index here is both its case number in fromJson and its bit position in the mask:
   * index 0 is bit value 1 and index 6 is bit value 64.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "articleMedia",
      "comment",
      "type",
      "brandedContent",
      "sponsoredContent",
      "updatedTimestamp",
      "assetType"
  )

  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "articleMedia")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "type")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter<String?>(String::class.java, emptySet(), "assetType")

  override fun toString(): String {
    return ("GeneratedJsonAdapter(Display)")
  }

  override fun fromJson(reader: JsonReader): Display {
    reader.beginObject()

    var articleMedia: Boolean = false
    var comment: Boolean = false
    var type: String? = null
    var brandedContent: Boolean = false
    var sponsoredContent: Boolean = false
    var updatedTimestamp: Boolean = false
    var assetType: String? = null
    // Starts with every bit set, and each key that is read clears its own bit, so a bit still set
    // marks a parameter that should take Display's default.
    var mask: Int = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped together with their whole value, including any nested object
          // or array.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null here throws instead of falling back to a default; if a key
          // repeats, the later value overwrites the earlier one.
          articleMedia = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleMedia",
              "articleMedia", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          comment = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment", "comment",
              reader)
          mask = mask and 2.inv()
        }
        2 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask = mask and 4.inv()
        }
        3 -> {
          brandedContent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandedContent",
              "brandedContent", reader)
          mask = mask and 8.inv()
        }
        4 -> {
          sponsoredContent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sponsoredContent",
              "sponsoredContent", reader)
          mask = mask and 16.inv()
        }
        5 -> {
          updatedTimestamp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedTimestamp",
              "updatedTimestamp", reader)
          mask = mask and 32.inv()
        }
        6 -> {
          // assetType is the only field that accepts a JSON null.
          assetType = nullableStringAdapter.fromJson(reader)
          mask = mask and 64.inv()
        }
      }
    }
    reader.endObject()
    // Clearing bit values 1 through 64 from -1 leaves -128, so this branch runs only when all
    // seven keys appeared; if only type is missing, bit 4 stays set and the mask is -124.
    if (mask == -128) {
      // All parameters with defaults are set, invoke the constructor directly
      return Display(
          articleMedia = articleMedia,
          comment = comment,
          type = type as String,
          brandedContent = brandedContent,
          sponsoredContent = sponsoredContent,
          updatedTimestamp = updatedTimestamp,
          assetType = assetType
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Display> = this.constructorRef ?:
          Display::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The trailing null fills the marker parameter; type can be null here only when its bit is
      // still set, and in that case the constructor replaces it with the default.
      return localConstructor.newInstance(
          articleMedia,
          comment,
          type,
          brandedContent,
          sponsoredContent,
          updatedTimestamp,
          assetType,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Display?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value equals the default, and a null assetType goes
    // through the nullable adapter.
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
    writer.name("updatedTimestamp")
    booleanAdapter.toJson(writer, value_.updatedTimestamp)
    writer.name("assetType")
    nullableStringAdapter.toJson(writer, value_.assetType)
    writer.endObject()
  }
}
