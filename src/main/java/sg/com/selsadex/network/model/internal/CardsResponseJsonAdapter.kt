/*
 * Converts CardsResponse to and from JSON the same way CardsJsonAdapter handles Cards. It uses one
 * delegate adapter per property type and a mask of which of the four keys appeared. It calls the
 * constructor directly when all four keys appeared, and otherwise calls a cached reflective
 * constructor that applies defaults.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardsResponse>() {
  /**
   * Indexes 0 to 3 match the when branches and the mask bits 0x1 to 0x8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data",
      "pagination")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  private val nullableListOfCardsAdapter: JsonAdapter<List<Cards>?> =
      moshi.adapter(newParameterizedType(List::class.java, Cards::class.java), emptySet(), "data")

  private val nullablePaginationAdapter: JsonAdapter<Pagination?> =
      moshi.adapter(Pagination::class.java, emptySet(), "pagination")

  @Volatile
  private var constructorRef: Constructor<CardsResponse>? = null

  override fun fromJson(reader: JsonReader): CardsResponse {
    // A primitive local needs a starting value. If code never appears, its mask bit stays set and
    // the constructor uses the default 0 instead.
    var status: Int = 0
    var message: String? = null
    var data: List<Cards>? = null
    var pagination: Pagination? = null
    var mask: Int = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for code throws, since status is a non-null Int; a missing key does not
          // throw.
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "code", reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          data = nullableListOfCardsAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          pagination = nullablePaginationAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Short circuit to avoid reflection.
    if (mask == -16) {
      // Taken only when all four bits were cleared: -1 with its low four bits off is -16.
      @Suppress("UNCHECKED_CAST")
      return CardsResponse(
          status = status,
          message = message,
          data = data,
          pagination = pagination
      )
    } else {
      // Parameter types must match the synthetic constructor exactly: a primitive int for status,
      // then the mask int, then the marker. For example, a missing pagination leaves mask at -16
      // or 0x8, which is -8, so the default Pagination() is built.
      val localConstructor = constructorRef
          ?: CardsResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, List::class.java, Pagination::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
          }
      return localConstructor.newInstance(
          status,
          message,
          data,
          pagination,
          mask,
          null
      )
    }
  }

  /**
   * Writes all four keys in a fixed order, with status always written as a number.
   */
  override fun toJson(writer: JsonWriter, value_: CardsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.status)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("data")
    nullableListOfCardsAdapter.toJson(writer, value_.data)
    writer.name("pagination")
    nullablePaginationAdapter.toJson(writer, value_.pagination)
    writer.endObject()
  }

  /**
   * 35 is the exact length of GeneratedJsonAdapter(CardsResponse).
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CardsResponse").append(')') }
}
