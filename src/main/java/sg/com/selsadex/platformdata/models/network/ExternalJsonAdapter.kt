/*
 * Converts External to and from JSON objects keyed id, sourceId and source, all through one
 * non-null string adapter. fromJson records which keys arrived in a bit mask. When any key is
 * absent, it builds the object through a cached reflective constructor, so the missing fields get
 * External's empty-string defaults.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class ExternalJsonAdapter(moshi: Moshi) : JsonAdapter<External>() {

  @Volatile
  private var constructorRef: Constructor<External>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "sourceId", "source")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "id")

  override fun toString(): String {
    return ("GeneratedJsonAdapter(External)")
  }

  override fun fromJson(reader: JsonReader): External {
    reader.beginObject()

    var id: String? = null
    var sourceId: String? = null
    var source: String? = null
    // Bit values 1, 2 and 4 stand for id, sourceId and source, and a key that is never read keeps
    // its bit set.
    var mask: Int = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for any of the three keys throws instead of falling back to the default.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          sourceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceId", "sourceId", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source", reader)
          mask = mask and 4.inv()
        }
      }
    }
    reader.endObject()
    // -1 with its low three bits cleared is -8; if only source is missing, the mask is -5, the
    // else branch runs and source becomes an empty string.
    if (mask == -8) {
      // All parameters with defaults are set, invoke the constructor directly
      return External(
        id = id as String,
        sourceId = sourceId as String,
        source = source as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<External> = this.constructorRef ?:
          External::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(id, sourceId, source, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: External?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three keys are written on every call, in the same order that fromJson lists them.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("sourceId")
    stringAdapter.toJson(writer, value_.sourceId)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.endObject()
  }
}
