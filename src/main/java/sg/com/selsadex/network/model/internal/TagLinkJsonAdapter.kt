/*
 * Reads and writes TagLink as a JSON object, using one String adapter for both keys. fromJson
 * tracks which keys appeared in a bitmask and uses the defaults constructor when either is
 * missing. toJson always writes target, then id.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class TagLinkJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TagLink>() {
  private val options: JsonReader.Options = JsonReader.Options.of("target", "id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "target")

  @Volatile
  private var constructorRef: Constructor<TagLink>? = null
  /**
   * Capacity 29 is the exact length of GeneratedJsonAdapter(TagLink): 20 + 1 + 7 + 1.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter")
      append("(")
      append("TagLink")
      append(")")
  }

  override fun fromJson(reader: JsonReader): TagLink {
    // Bit 0 tracks target and bit 1 tracks id; clearing both gives 0xfffffffc.
    var mask0 = -1
    var target: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Both properties are non-null Strings, so an explicit JSON null throws here rather than
          // falling back to the empty default.
          target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Example: JSON with only id leaves the mask at 0xfffffffe, so the reflective path passes
    // target as null and the constructor substitutes the empty string.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      TagLink(
          target = target!!,
          id = id!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<TagLink> = this.constructorRef ?:
          TagLink::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          target,
          id,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TagLink?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target")
    stringAdapter.toJson(writer, value_.target)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
