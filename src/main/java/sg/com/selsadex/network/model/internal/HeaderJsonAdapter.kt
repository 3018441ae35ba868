/*
 * Reads and writes Header as a JSON object with the nullable string keys title and type, and skips
 * unknown keys on read. When both keys are present, fromJson calls the Header constructor
 * directly. Otherwise it passes a bit mask of the missing keys to Kotlin's default-arguments
 * constructor, which it finds by reflection and caches in constructorRef.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class HeaderJsonAdapter(moshi: Moshi) : JsonAdapter<Header>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<Header>? = null

  public override fun fromJson(reader: JsonReader): Header {
    reader.beginObject()
    var title: String? = null
    var type: String? = null
    // Bits still set mark properties that were absent and take the constructor's defaults.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          title = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          type = this.nullableStringAdapter.fromJson(reader)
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
    // Clearing both bits of -1 leaves binary ...11111100, which is -4. If only title was read,
    // mask0 is -1 and 1.inv(), which is -2, so the reflective path runs and type gets its declared
    // default.
    if (mask0 == -4) {
      return Header(
        title = title,
        type = type
      )
    }
    val localConstructor: Constructor<Header> = this.constructorRef
        ?: Header::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
            .also { this.constructorRef = it }
    // The trailing null fills the marker parameter, and mask0 tells the constructor which
    // arguments to replace with defaults.
    return localConstructor.newInstance(title, type, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value: Header?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    this.nullableStringAdapter.toJson(writer, value.title)
    writer.name("type")
    this.nullableStringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  /**
   * Capacity 28 is the exact length: 21 characters for the prefix, 6 for Header and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Header").append(')') }
}
