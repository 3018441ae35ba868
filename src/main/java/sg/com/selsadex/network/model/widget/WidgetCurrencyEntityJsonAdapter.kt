/*
 * Converts WidgetCurrencyEntity to and from a JSON object with "currencyCode" and "icon". fromJson
 * starts both fields at the empty string, replaces each with the value of its key and skips any
 * other key. It then calls the full constructor, so absent keys simply keep their empty defaults.
 * toJson writes both keys in a fixed order.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WidgetCurrencyEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<WidgetCurrencyEntity>() {

  private val options: JsonReader.Options = JsonReader.Options.of("currencyCode", "icon")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "currencyCode",
  )

  override fun fromJson(reader: JsonReader): WidgetCurrencyEntity {
    // Absent keys keep these empty strings: for example, {"icon":"x"} gives currencyCode "" and
    // icon "x".
    var currencyCode = ""
    var icon = ""
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value throws, unlike an absent key, which keeps the empty default.
        0 -> currencyCode = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("currencyCode", "currencyCode", reader)
        1 -> icon = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("icon", "icon", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested objects or arrays, so the
          // loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WidgetCurrencyEntity(
      currencyCode = currencyCode,
      icon = icon,
    )
  }

  override fun toJson(writer: JsonWriter, value_: WidgetCurrencyEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currencyCode")
    stringAdapter.toJson(writer, value_.currencyCode)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WidgetCurrencyEntity)"
}
