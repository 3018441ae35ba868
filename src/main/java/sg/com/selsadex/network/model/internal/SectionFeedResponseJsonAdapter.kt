/*
 * Reads and writes SectionFeedResponse as a JSON object, mapping the JSON key data to the listCard
 * property, while code, message and pagination keep their own names. fromJson tracks the keys it
 * has seen in a bit mask and calls the direct constructor only when all four appeared. Otherwise
 * it calls a defaults constructor, found by reflection once and kept in constructorRef.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class SectionFeedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SectionFeedResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data", "pagination")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * The adapter is labelled with the property name listCard, while the JSON key used for it is
   * data, index 2 in options.
   */
  private val nullableListOfCardsAdapter: JsonAdapter<List<Cards>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Cards::class.java), emptySet(), "listCard")

  /**
   * A JSON null for pagination yields null, while an absent key leaves bit 8 set so the
   * constructor's Pagination() default is used instead.
   */
  private val nullablePaginationAdapter: JsonAdapter<Pagination?> =
      moshi.adapter(Pagination::class.java, emptySet(), "pagination")

  @Volatile
  private var constructorRef: Constructor<SectionFeedResponse>? = null

  override fun fromJson(reader: JsonReader): SectionFeedResponse {
    var code: Int? = 0
    var message: String? = null
    var listCard: List<Cards>? = null
    var pagination: Pagination? = null
    // Each cleared bit marks a property that was read from the JSON
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Unlike the other three keys, code rejects an explicit null with a JsonDataException.
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          mask = mask and (1.inv())
        }
        1 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask = mask and (2.inv())
        }
        2 -> {
          listCard = nullableListOfCardsAdapter.fromJson(reader)
          mask = mask and (4.inv())
        }
        3 -> {
          pagination = nullablePaginationAdapter.fromJson(reader)
          mask = mask and (8.inv())
        }
      }
    }
    reader.endObject()
    // For example, a body with code, message and data but no pagination ends with mask 0xfffffff8,
    // so only bit 8 remains set and pagination receives its default.
    if (mask == 0xfffffff0.toInt()) {
      return SectionFeedResponse(
        code = code as Int,
        message = message,
        listCard = listCard,
        pagination = pagination
      )
    }
    // Some properties are missing: let the defaults constructor fill them in
    val localConstructor: Constructor<SectionFeedResponse> = this.constructorRef ?:
        SectionFeedResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, List::class.java, Pagination::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the constructor's parameter order, and the trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(
      code,
      message,
      listCard,
      pagination,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: SectionFeedResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("data")
    nullableListOfCardsAdapter.toJson(writer, value_.listCard)
    writer.name("pagination")
    nullablePaginationAdapter.toJson(writer, value_.pagination)
    writer.endObject()
  }

  /**
   * 41 is the exact length of the text built here: 21 for the prefix, 19 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SectionFeedResponse")
      append(')')
    }
}
