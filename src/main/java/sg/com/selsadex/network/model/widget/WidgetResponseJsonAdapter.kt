/*
 * Reads and writes WidgetResponse as a JSON object with the names code, message, data and
 * pagination. fromJson matches each name against options and decodes the value with the matching
 * field adapter. It then clears that property's bit in mask0, and it skips unknown names. If all
 * four names appeared, it calls the primary constructor. Otherwise it calls the synthetic defaults
 * constructor, cached in constructorRef, and passes mask0 so the missing properties take their
 * declared defaults. code, message and data reject JSON null, while pagination accepts it.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import sg.com.selsadex.platformdata.models.network.Pagination
import com.squareup.moshi.Types

/** Generated JsonAdapter for [WidgetResponse]. */
class WidgetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetResponse>() {

  /**
   * The order of these names fixes the indexes that selectName returns, so it must match the
   * branches of the when in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("code", "message", "data", "pagination")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val listOfWidgetDataAdapter: JsonAdapter<List<WidgetData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WidgetData::class.java), emptySet(), "data")

  private val nullablePaginationAdapter: JsonAdapter<Pagination?> =
      moshi.adapter(Pagination::class.java, emptySet(), "pagination")

  @Volatile
  private var constructorRef: Constructor<WidgetResponse>? = null

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): WidgetResponse {
    var code: Int? = 0
    var message: String? = null
    var data: List<WidgetData>? = null
    var pagination: Pagination? = null
    // Each bit still set marks a property that was absent from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws at once through Util.unexpectedNull, carrying the property
          // name, JSON name and reader path, rather than falling back to a default.
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          data = listOfWidgetDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          pagination = nullablePaginationAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
      }
    }
    reader.endObject()
    // -16 is -1 with its four low bits cleared, so every property was read; if only code and
    // message arrived, mask0 is -4 and the defaults path runs.
    if (mask0 == -16) {
      // All properties were present
      return WidgetResponse(
          code = code as Int,
          message = message as String,
          data = data as List<WidgetData>,
          pagination = pagination
      )
    }
    // Let the synthetic default constructor fill in the missing properties
    val localConstructor: Constructor<WidgetResponse> = this.constructorRef
        ?: WidgetResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            String::class.java, List::class.java, Pagination::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The trailing null fills the DefaultConstructorMarker slot of the synthetic constructor.
    return localConstructor.newInstance(code, message, data, pagination, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: WidgetResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("data")
    listOfWidgetDataAdapter.toJson(writer, value_.data)
    writer.name("pagination")
    nullablePaginationAdapter.toJson(writer, value_.pagination)
    writer.endObject()
  }

  /**
   * Capacity 36 is the exact length of GeneratedJsonAdapter(WidgetResponse).
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("WidgetResponse").append(')') }
}
