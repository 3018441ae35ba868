/*
 * Converts a Pagination to and from a JSON object with the integer keys current, next and
 * totalPages, where the last maps to the total property. fromJson rejects JSON null for any key
 * and notes each key it reads by clearing a mask bit. It uses the plain constructor only when all
 * three keys appear; otherwise a cached reflective constructor applies the zero defaults for the
 * absent ones. toJson writes every key, using totalPages for total.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PaginationJsonAdapter(moshi: Moshi) : JsonAdapter<Pagination>() {
  private val options: JsonReader.Options = JsonReader.Options.of("current", "next", "totalPages")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "current")

  @Volatile
  private var constructorRef: Constructor<Pagination>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Pagination)"

  override fun fromJson(reader: JsonReader): Pagination {
    // These start as zeros rather than null because the reflective call passes them to int
    // parameters. An absent key keeps its mask bit set, so the declared default is used instead.
    var current: Int? = 0
    var next: Int? = 0
    var total: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          current = intAdapter.fromJson(reader)
          if (current == null) {
            throw Util.unexpectedNull("current", "current", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          next = intAdapter.fromJson(reader)
          if (next == null) {
            throw Util.unexpectedNull("next", "next", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          total = intAdapter.fromJson(reader)
          if (total == null) {
            // The error names both the property total and its JSON key totalPages.
            throw Util.unexpectedNull("total", "totalPages", reader)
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
    // For example, {"current":1,"next":2} leaves bit 2 set, giving a mask of 0xfffffffc, so total
    // comes from its default through the reflective constructor.
    if (mask0 == 0xfffffff8.toInt()) {
      return Pagination(
        current = current!!,
        next = next!!,
        total = total!!
      )
    } else {
      @Suppress("UNCHECKED_CAST") 
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        constructorRef =
            Pagination::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }
      return constructorRef.newInstance(
          current,
          next,
          total,
          mask0,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Pagination?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current")
    intAdapter.toJson(writer, value_.current)
    writer.name("next")
    intAdapter.toJson(writer, value_.next)
    writer.name("totalPages")
    intAdapter.toJson(writer, value_.total)
    writer.endObject()
  }
}
