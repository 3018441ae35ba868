/*
 * Reads and writes WidgetResponseJson over the same four JSON names as WidgetResponseJsonAdapter,
 * holding a list of WidgetDataJson. Every field adapter here accepts JSON null, so a null value is
 * stored instead of throwing. fromJson records in mask0 which names appeared and skips unknown
 * ones. If all four appeared, it calls the primary constructor; otherwise the cached synthetic
 * defaults constructor receives mask0 and applies the declared defaults for the absent ones.
 * toJson writes the four names in a fixed order.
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

/** Generated JsonAdapter for [WidgetResponseJson]. */
class WidgetResponseJsonJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetResponseJson>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("code", "message", "data", "pagination")

  /**
   * Boxed Integer adapter, so a JSON null yields a null code instead of an error.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val nullableListOfWidgetDataJsonAdapter: JsonAdapter<List<WidgetDataJson>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WidgetDataJson::class.java), emptySet(),
      "data")

  private val nullablePaginationAdapter: JsonAdapter<Pagination?> = moshi.adapter(Pagination::class.java,
      emptySet(), "pagination")

  @Volatile
  private var constructorRef: Constructor<WidgetResponseJson>? = null

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): WidgetResponseJson {
    // An explicit JSON null and a missing name both leave null here; only mask0 tells them apart,
    // so only a missing name gets the declared default.
    var code: Int? = null
    var message: String? = null
    var data: List<WidgetDataJson>? = null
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
          code = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          data = nullableListOfWidgetDataJsonAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          pagination = nullablePaginationAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
      }
    }
    reader.endObject()
    // -16 means bits 0 to 3 were all cleared; for example, a body with only data gives -1 and ~4 =
    // -5, and the defaults constructor runs.
    if (mask0 == -16) {
      // All properties were present
      return WidgetResponseJson(
          code = code,
          message = message,
          data = data,
          pagination = pagination
      )
    }
    // Let the synthetic default constructor fill in the missing properties
    val localConstructor: Constructor<WidgetResponseJson> = this.constructorRef
        ?: WidgetResponseJson::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            String::class.java, List::class.java, Pagination::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // code is passed as a boxed Integer, matching the Int::class.javaObjectType parameter looked
    // up above.
    return localConstructor.newInstance(code, message, data, pagination, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: WidgetResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    // Whether the name of a null value is emitted depends on the writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value_.code)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("data")
    nullableListOfWidgetDataJsonAdapter.toJson(writer, value_.data)
    writer.name("pagination")
    nullablePaginationAdapter.toJson(writer, value_.pagination)
    writer.endObject()
  }

  /**
   * 40 is the length of GeneratedJsonAdapter(WidgetResponseJson).
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("WidgetResponseJson").append(')') }
}
