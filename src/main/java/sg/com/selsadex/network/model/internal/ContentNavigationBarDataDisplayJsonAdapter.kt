/*
 * Reads and writes ContentNavigationBarDataDisplay as a JSON object keyed by "type". fromJson
 * records in a bit mask whether that key appeared. It then either calls the constructor directly
 * or goes through a cached reflective constructor that lets the class default fill the missing
 * value. toJson hands the field to the string adapter under the "type" name.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class ContentNavigationBarDataDisplayJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContentNavigationBarDataDisplay>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<ContentNavigationBarDataDisplay>? = null

  override fun fromJson(reader: JsonReader): ContentNavigationBarDataDisplay {
    var `type`: String? = null
    // Every bit starts set, and bit 0 is cleared once "type" is read, even when its value is JSON
    // null. An explicit null therefore gives type = null, while an absent key later gets the
    // declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = nullableStringAdapter.fromJson(reader)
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
    // Only bit 0 tracks a parameter, so 0xfffffffe means "type" was present. For example, {}
    // leaves mask0 at -1 and takes the else branch. The defaults constructor receives -1, and its
    // set bit 0 makes it use the declared default for type.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ContentNavigationBarDataDisplay(
          type = type
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ContentNavigationBarDataDisplay> =
          this.constructorRef ?: ContentNavigationBarDataDisplay::class.java.getDeclaredConstructor(
          String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        // Threads racing here may each look the constructor up, but they store equal constructors
        // in the volatile field.
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          type,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ContentNavigationBarDataDisplay?) {
    if (value_ == null) {
      // A null value is rejected rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ContentNavigationBarDataDisplay").append(')') }
}
