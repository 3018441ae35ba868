/*
 * Converts AISummary to and from a JSON object with "headline" and "body" strings. fromJson clears
 * one mask bit for each field it reads. It then calls the plain constructor if both fields came
 * in, or a cached reflective defaults constructor otherwise. toJson writes both keys in a fixed
 * order.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class AISummaryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AISummary>() {
  private val options: JsonReader.Options = JsonReader.Options.of("headline", "body")

  /**
   * One String adapter serves both fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "headline")

  @Volatile
  private var constructorRef: Constructor<AISummary>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AISummary)"

  override fun fromJson(reader: JsonReader): AISummary {
    var headline: String? = null
    var body: String? = null
    // Bit 0 tracks headline and bit 1 tracks body; a set bit means that field was not read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          headline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headline",
              "headline", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc has bits 0 and 1 cleared, so both fields were read. With only headline present
    // the mask is 0xfffffffe, bit 1 stays set, and the else branch lets the constructor default
    // body to an empty string.
    return if (mask0 == 0xfffffffc.toInt()) {
      AISummary(
        headline = headline!!,
        body = body!!
      )
    } else {
      val constructorRef = this.constructorRef ?:
          AISummary::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      val instance = constructorRef.newInstance(
          headline,
          body,
          mask0,
          null
      )
      instance
    }
  }

  override fun toJson(writer: JsonWriter, value_: AISummary?) {
      val value_ = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("headline")
    stringAdapter.toJson(writer, value_.headline)
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.endObject()
  }
}
