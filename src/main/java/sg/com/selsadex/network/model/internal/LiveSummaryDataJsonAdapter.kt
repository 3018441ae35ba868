/*
 * Converts LiveSummaryData to and from JSON with one nullable-string adapter shared by title,
 * footer and externalUrl. fromJson clears one mask bit per name it reads. It builds the object
 * directly when all three were read, and otherwise through a cached default-arguments constructor.
 * toJson writes the three names in that order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LiveSummaryDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveSummaryData>() {
  /**
   * Positions 0 to 2 here pick the when branch and the mask bit, in the same order as the
   * constructor parameters.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "footer", "externalUrl")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<LiveSummaryData>? = null

  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(LiveSummaryData)") }

  override fun fromJson(reader: JsonReader): LiveSummaryData {
    var title: String? = null
    var footer: String? = null
    var externalUrl: String? = null
    // Bit n stays set while the n-th property has not been read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // No branch rejects null, so an explicit JSON null is stored as null rather than replaced by
      // the empty-string default.
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          footer = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          externalUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 means bits 0 to 2 are cleared. A body of only {"title": "x"} leaves mask0 = -8 or 6 = -2,
    // so footer and externalUrl take their "" defaults.
    if (mask0 == -8) {
      return LiveSummaryData(
          title = title,
          footer = footer,
          externalUrl = externalUrl
      )
    }
    // Missing properties are filled in by the default-arguments constructor
    val localConstructor: Constructor<LiveSummaryData> = this.constructorRef
        ?: LiveSummaryData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    return localConstructor.newInstance(title, footer, externalUrl, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: LiveSummaryData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("footer")
    nullableStringAdapter.toJson(writer, value_.footer)
    writer.name("externalUrl")
    nullableStringAdapter.toJson(writer, value_.externalUrl)
    writer.endObject()
  }
}
