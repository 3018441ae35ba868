/*
 * Converts a Package to and from a JSON object with the keys id and name, where either value may
 * be JSON null and is kept as null. fromJson tracks which keys appeared in a bit mask. When either
 * key is missing, it calls Package's default-argument constructor reflectively, so the missing
 * field gets its empty-string default.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PackageJsonAdapter(moshi: Moshi) : JsonAdapter<Package>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<Package>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Package)"

  override fun fromJson(reader: JsonReader): Package {
    var id: String? = null
    var name: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // An explicit null still clears the bit, so {"id": null} gives id as null rather than
          // the empty-string default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When both keys are read, -1 with bits 0 and 1 cleared gives 0xfffffffc. For {"name":"x"} the
    // mask is 0xfffffffe, so the else branch runs and id takes its default.
    if (mask0 == 0xfffffffc.toInt()) {
      return Package(
        id = id,
        name = name
      )
    } else {
      @Suppress("UNCHECKED_CAST") 
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        constructorRef =
            Package::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }
      return constructorRef.newInstance(
          id,
          name,
          mask0,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Package?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
