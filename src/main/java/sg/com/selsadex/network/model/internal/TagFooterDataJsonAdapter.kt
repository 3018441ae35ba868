/*
 * Converts TagFooterData to and from a JSON object, handing each field to a nested adapter taken
 * from Moshi at construction. fromJson reads keys in any order, records which ones appeared in a
 * bitmask, then builds the object either directly or through the defaults constructor, which fills
 * in missing fields. toJson writes all four keys in a fixed order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class TagFooterDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TagFooterData>() {
  /**
   * The key order fixes the indices that selectName returns and fromJson switches on: title 0,
   * text 1, tag 2, link 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "text", "tag", "link")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val tagDataAdapter: JsonAdapter<TagData> =
      moshi.adapter(TagData::class.java, emptySet(), "tag")

  private val tagLinkAdapter: JsonAdapter<TagLink> =
      moshi.adapter(TagLink::class.java, emptySet(), "link")

  /**
   * Cached after the first lookup; if two threads race, the lookup simply runs again.
   */
  @Volatile
  private var constructorRef: Constructor<TagFooterData>? = null
  /**
   * Capacity 35 is the exact length of GeneratedJsonAdapter(TagFooterData): 20 + 1 + 13 + 1.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter")
      append("(")
      append("TagFooterData")
      append(")")
  }

  override fun fromJson(reader: JsonReader): TagFooterData {
    // All bits start set; each key read clears its own bit, and any bit still set tells the
    // defaults constructor to use that parameter's default.
    var mask0 = -1
    var title: String? = null
    var text: String? = null
    var tag: TagData? = null
    var link: TagLink? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null stays null because the bit is still cleared; only a missing key
          // yields the empty default.
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          tag = tagDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          link = tagLinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four keys appeared, so tag and link were assigned non-null and the !!
    // cannot fail. Example: only title present leaves 0xfffffffe, so text, tag and link take their
    // defaults.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      TagFooterData(
          title = title,
          text = text,
          tag = tag!!,
          link = link!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<TagFooterData> = this.constructorRef ?:
          TagFooterData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              TagData::class.java, TagLink::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          title,
          text,
          tag,
          link,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TagFooterData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("tag")
    tagDataAdapter.toJson(writer, value_.tag)
    writer.name("link")
    tagLinkAdapter.toJson(writer, value_.link)
    writer.endObject()
  }
}
