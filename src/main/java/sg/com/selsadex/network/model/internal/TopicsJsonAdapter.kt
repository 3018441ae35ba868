/*
 * Converts Topics to and from JSON, where the "topics" key holds an object whose values are all
 * strings. fromJson decodes it with a Map<String, String> adapter and clears bit 0 of mask0 once
 * the key is read. If the key was seen, the primary constructor builds the result. If it was never
 * seen, the cached reflective defaults constructor supplies an empty map. A JSON null for the key
 * throws.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class TopicsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Topics>() {
  private val options: JsonReader.Options = JsonReader.Options.of("topics")

  /**
   * Each value must be a JSON string, because the map adapter expects strings, not numbers or
   * nested objects.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "topics")

  @Volatile
  private var constructorRef: Constructor<Topics>? = null

  override fun fromJson(reader: JsonReader): Topics {
    var topics: Map<String, String>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          topics = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topics",
              "topics", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"topics":{}} clears bit 0, giving 0xfffffffe, and the direct constructor runs; {}
    // leaves mask0 at -1 and falls through to the defaults path.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return Topics(
          topics = topics as Map<String, String>
      )
    }
    // The lookup runs only on the first absent-key parse; later ones reuse constructorRef.
    val localConstructor: Constructor<Topics> = this.constructorRef ?:
        Topics::class.java.getDeclaredConstructor(Map::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        topics,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Topics?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("topics")
    mapOfStringStringAdapter.toJson(writer, value_.topics)
    writer.endObject()
  }

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Topics").append(')') }
}
