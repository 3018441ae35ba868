/*
 * Converts MovieSession to and from a JSON object with string fields "hall" and "timing". fromJson
 * matches names through options, reads each value with the one shared string adapter and records
 * which fields it saw in a bit mask. If both fields were seen, it calls the primary constructor.
 * If either was absent, it calls a reflected constructor that is cached in constructorRef.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

internal class MovieSessionJsonAdapter(moshi: Moshi) : JsonAdapter<MovieSession>() {

  /**
   * selectName returns positions in this list, so the order here must match branches 0 and 1 of
   * the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hall", "timing")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "hall",
  )

  @Volatile
  private var constructorRef: Constructor<MovieSession>? = null

  override fun fromJson(reader: JsonReader): MovieSession {
    var hall: String? = null
    var timing: String? = null
    // All bits start set. Reading hall clears bit 0 and reading timing clears bit 1, so -1 & ~1 &
    // ~2 = -4 means both were read, while -2 or -3 means one is missing.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws instead of being stored. A repeated key overwrites the earlier
          // value and clears the same bit again.
          hall = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("hall", "hall", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          timing = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("timing", "timing", reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -4) {
      // Every property was read: use the primary constructor.
      return MovieSession(
        hall = hall!!,
        timing = timing!!,
      )
    }
    // Some properties are missing: let the synthetic constructor apply their defaults.
    val localConstructor: Constructor<MovieSession> = this.constructorRef
        ?: MovieSession::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
    // Absent fields are passed as null, and the set bits of mask0 mark them: for example, -3 when
    // only timing was sent.
    return localConstructor.newInstance(hall, timing, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: MovieSession?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hall")
    stringAdapter.toJson(writer, value_.hall)
    writer.name("timing")
    stringAdapter.toJson(writer, value_.timing)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MovieSession)"
}
