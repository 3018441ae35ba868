/*
 * Reads and writes TagTitleData as a JSON object, passing title to a nullable String adapter and
 * tag to a TagData adapter from Moshi. fromJson records the keys present in a bitmask and falls
 * back to the defaults constructor when one is missing. toJson writes title, then tag.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class TagTitleDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TagTitleData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "tag")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val tagDataAdapter: JsonAdapter<TagData> =
      moshi.adapter(TagData::class.java, emptySet(), "tag")

  @Volatile
  private var constructorRef: Constructor<TagTitleData>? = null
  /**
   * Capacity 34 is the exact length of GeneratedJsonAdapter(TagTitleData): 20 + 1 + 12 + 1.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter")
      append("(")
      append("TagTitleData")
      append(")")
  }

  override fun fromJson(reader: JsonReader): TagTitleData {
    var mask0 = -1
    var title: String? = null
    var tag: TagData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null title is stored as null; the empty default applies only when the key is
          // absent.
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // Unlike title, tag cannot be null, so an explicit null fails here instead of taking the
          // default.
          tag = tagDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Example: an object with only tag gives 0xfffffffe, so title gets its empty default through
    // the cached reflective constructor.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      TagTitleData(
          title = title,
          tag = tag!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<TagTitleData> = this.constructorRef ?:
          TagTitleData::class.java.getDeclaredConstructor(String::class.java, TagData::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          title,
          tag,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TagTitleData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("tag")
    tagDataAdapter.toJson(writer, value_.tag)
    writer.endObject()
  }
}
