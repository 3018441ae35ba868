/*
 * Converts a MetaData object to and from a JSON object with the string fields name, image and
 * description. fromJson reads keys through the options table and records each key it sees by
 * clearing a bit in a mask. It builds the object directly when all three keys were present, and
 * otherwise through a cached reflective constructor that receives the mask. toJson always writes
 * all three keys in the same order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class MetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<MetaData>() {
  /**
   * Index order here must match the when branches in fromJson: name is 0, image is 1 and
   * description is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "image", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "name")

  /**
   * Cached after the first reflective lookup; Volatile lets other threads see the stored
   * reference, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MetaData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MetaData)"

  override fun fromJson(reader: JsonReader): MetaData {
    var name: String? = null
    var image: String? = null
    var description: String? = null
    // Starts with every bit set; bits 0, 1 and 2 are cleared when name, image and description are
    // read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            // A JSON null is rejected here rather than being treated as an absent key.
            throw Util.unexpectedNull("name", "name", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          image = stringAdapter.fromJson(reader)
          if (image == null) {
            throw Util.unexpectedNull("image", "image", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          description = stringAdapter.fromJson(reader)
          if (description == null) {
            throw Util.unexpectedNull("description", "description", reader)
          }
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
    // With all three keys read, -1 with its low three bits cleared is 0xfffffff8, so only a
    // complete object takes this path.
    if (mask0 == 0xfffffff8.toInt()) {
      return MetaData(
        name = name!!,
        image = image!!,
        description = description!!
      )
    } else {
      @Suppress("UNCHECKED_CAST") 
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        constructorRef =
            MetaData::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }
      // Any field that was never read is passed as null with its bit still set in the mask, and
      // the final null fills the marker parameter.
      return constructorRef.newInstance(
          name,
          image,
          description,
          mask0,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MetaData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
