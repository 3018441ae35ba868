/*
 * Reads and writes Animation as a JSON object with one string key, "type". A present type must be
 * non-null or fromJson throws. An absent one leaves bit 0 of the mask set, and the Kotlin
 * default-arguments constructor then supplies the declared default. That constructor is looked up
 * by reflection once and cached in constructorRef.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class AnimationJsonAdapter(moshi: Moshi) : JsonAdapter<Animation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<Animation>? = null

  override fun fromJson(reader: JsonReader): Animation {
    var localConstructor: Constructor<Animation>? = constructorRef
    // Bit 0 stands for type; reading it clears the bit, turning -1 into -2.
    var i = -1
    reader.beginObject()
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> reader.skipName().also { reader.skipValue() }
        0 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
          i = i and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // -2 means the single property was present.
    if (i == -2) {
      return Animation(type!!)
    }
    // Reached only when i is still -1, as for {}; type is then null, and the constructor uses the
    // declared default instead.
    return localConstructor?.newInstance(type,
          i, null) ?: Animation::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      constructorRef = it
    }.newInstance(type, i, null)
  }

  override fun toJson(writer: JsonWriter, value_: Animation?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(Animation)") }
}
