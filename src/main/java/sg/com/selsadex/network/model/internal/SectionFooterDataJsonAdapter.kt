/*
 * Converts `SectionFooterData` to and from JSON objects with Moshi. One nullable String adapter
 * serves the three string fields, and a `Link` adapter serves the link field. `fromJson` reads
 * keys in any order and records in a bit mask which of the four keys it saw. If all four keys were
 * present, it calls the plain constructor. Otherwise it calls the synthetic defaults constructor,
 * so absent keys take their declared defaults. That constructor is found by reflection and cached.
 * `toJson` writes all four keys in a fixed order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [SectionFooterData].
 */
public class SectionFooterDataJsonAdapter(moshi: Moshi) : JsonAdapter<SectionFooterData>() {
  /**
   * `selectName` returns a key's index in this list, and the `when` branches in `fromJson` depend
   * on it, so the order here must match those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "pageName",
      "link")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter(Link::class.java, emptySet(),
      "link")

  @Volatile
  private var constructorRef: Constructor<SectionFooterData>? = null

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SectionFooterData").append(')')
                                                                       }

  public override fun fromJson(reader: JsonReader): SectionFooterData {
    var title: String? = null
    var text: String? = null
    var pageName: String? = null
    var link: Link? = null
    // All bits start set, and each key read clears its own bit (title 1, text 2, pageName 4, link
    // 8). A bit still set marks an absent key, and the defaults constructor replaces that key's
    // argument with the declared default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // title
          title = nullableStringAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
        1 -> {
          // text
          text = nullableStringAdapter.fromJson(reader)
          mask = mask and (2.inv())
        }
        2 -> {
          // pageName
          pageName = nullableStringAdapter.fromJson(reader)
          mask = mask and (4.inv())
        }
        3 -> {
          // link
          link = nullableLinkAdapter.fromJson(reader)
          mask = mask and (8.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The value -16 is -1 with the low four bits cleared, meaning every key was read. If only link
    // is missing, the mask is -8 and the reflective path runs. An explicit JSON null still clears
    // its bit, so the null is kept rather than replaced by a default.
    if (mask == -16) {
      // All parameters have defaults, invoke the constructor.
      return SectionFooterData(
        title = title,
        text = text,
        pageName = pageName,
        link = link
      )
    }
    // After the first lookup, the constructor comes from the cache. Its parameters are the four
    // fields, then the Int mask, then the marker type, which is always passed null.
    val localConstructor: Constructor<SectionFooterData> = this.constructorRef ?:
        SectionFooterData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Link::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    return localConstructor.newInstance(
        title,
        text,
        pageName,
        link,
        mask,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SectionFooterData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("pageName")
    nullableStringAdapter.toJson(writer, value_.pageName)
    writer.name("link")
    nullableLinkAdapter.toJson(writer, value_.link)
    writer.endObject()
  }
}
