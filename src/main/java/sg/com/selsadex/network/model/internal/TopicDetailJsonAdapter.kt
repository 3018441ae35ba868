/*
 * Reads and writes TopicDetail JSON, where each of the three string keys may be missing but may
 * not be null. fromJson records which keys it saw by clearing bits in mask0. If all three keys are
 * present it calls the primary constructor directly. Otherwise it reflectively calls Kotlin's
 * default-arguments constructor with the mask, so the missing fields get their empty-string
 * defaults. That constructor is looked up once, cached in constructorRef and reused.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class TopicDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TopicDetail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "weight")

  /**
   * The result type is non-null, so a JSON null for any key ends in the exception built by
   * Util.unexpectedNull rather than in the default value.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * Volatile makes a constructor cached by one thread visible to the others; if two threads race,
   * the worst case is that both look it up.
   */
  @Volatile
  private var constructorRef: Constructor<TopicDetail>? = null

  override fun fromJson(reader: JsonReader): TopicDetail {
    var code: String? = null
    var name: String? = null
    var weight: String? = null
    // Bits 0, 1 and 2 stand for code, name and weight; any bit still set tells the defaults
    // constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          weight = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with all three keys, mask0 is -1 with its low three bits cleared, which is
    // 0xfffffff8, and the direct call runs; with only "code", mask0 is 0xfffffffe and the
    // reflective path fills name and weight with "".
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return TopicDetail(
          code = code as String,
          name = name as String,
          weight = weight as String
      )
    }
    val localConstructor: Constructor<TopicDetail> = this.constructorRef ?:
        TopicDetail::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Missing fields are passed here as null, but the constructor replaces them with their
    // defaults because their mask bits are still set; the final null fills the marker parameter.
    return localConstructor.newInstance(
        code,
        name,
        weight,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: TopicDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("weight")
    stringAdapter.toJson(writer, value_.weight)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("TopicDetail").append(')') }
}
