/*
 * Reads and writes Animation JSON. fromJson uses a bit mask to track whether "type" appeared. It
 * then calls the plain constructor, or calls the default-filling constructor through reflection
 * and caches it.
 */
package sg.com.selsadex.platformdata.models.cards

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class AnimationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Animation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  @Volatile
  private var constructorRef: Constructor<Animation>? = null

  override fun fromJson(reader: JsonReader): Animation {
    var type: String? = null
    // Starts with every bit set. Clearing bit 0 records that "type" was read.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for type throws instead of being stored.
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          _mask0 = _mask0 and 1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means bit 0 was cleared, so type was read. Otherwise the Kotlin default of an empty
    // string applies.
    if (_mask0 == -2) {
      @Suppress("UNCHECKED_CAST")
      return Animation(
        type = type as String
      )
    } else {
      // Looked up once by reflection and kept in the volatile field for later calls.
      val localConstructor: Constructor<Animation>? = constructorRef
      val localConstructorFinal: Constructor<Animation> =
          localConstructor ?: Animation::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // The mask tells the constructor which arguments to replace with defaults. The trailing null
      // fills the marker slot.
      return localConstructorFinal.newInstance(
          type,
          _mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Animation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Animation").append(')') }
}
