/*
 * Converts WidgetCardTitle to and from a JSON object with "title" and "subtitle". fromJson starts
 * both fields at the empty string, replaces each with the value of its key and skips other keys.
 * It then builds the object with the full constructor. toJson writes both keys in that same order.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WidgetCardTitleJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetCardTitle>() {

  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "title",
  )

  override fun fromJson(reader: JsonReader): WidgetCardTitle {
    // Missing keys leave the empty string, matching the class defaults, so {} yields two empty
    // fields.
    var title = ""
    var subtitle = ""
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws instead of falling back to the empty string.
        0 -> title = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("title", "title", reader)
        1 -> subtitle = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("subtitle", "subtitle", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WidgetCardTitle(
      title = title,
      subtitle = subtitle,
    )
  }

  override fun toJson(writer: JsonWriter, value_: WidgetCardTitle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value_.subtitle)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WidgetCardTitle)"
}
