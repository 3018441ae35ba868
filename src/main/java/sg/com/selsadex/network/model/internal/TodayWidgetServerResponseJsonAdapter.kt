/*
 * Converts TodayWidgetServerResponse to and from JSON using Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed options table and reads its value through either the
 * nullable string adapter or the enclosure adapter. It builds the response once the object closes,
 * so any key that is absent or null leaves its property null. toJson writes the seven keys in a
 * fixed order, and both directions map the pubDate property to the key "pub_date".
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TodayWidgetServerResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TodayWidgetServerResponse>() {
  /**
   * selectName returns the index of a key in this list, so 0 is "title" and 6 is "enclosure";
   * reordering these names means reordering the when branches in fromJson to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "link", "desc", "author",
      "source", "pub_date", "enclosure")

  /**
   * This one nullable adapter serves all six string fields, so a JSON null becomes a Kotlin null
   * instead of raising an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableEnclosureServerResponseAdapter:
      JsonAdapter<EnclosureServerResponse?> = moshi.adapter(EnclosureServerResponse::class.java,
      emptySet(), "enclosure")

  override fun fromJson(reader: JsonReader): TodayWidgetServerResponse {
    var title: String? = null
    var link: String? = null
    var desc: String? = null
    var author: String? = null
    var source: String? = null
    var pubDate: String? = null
    var enclosure: EnclosureServerResponse? = null
    reader.beginObject()
    // Keys may come in any order, and a repeated key overwrites the value read earlier, so the
    // last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)

        1 -> link = nullableStringAdapter.fromJson(reader)

        2 -> desc = nullableStringAdapter.fromJson(reader)

        3 -> author = nullableStringAdapter.fromJson(reader)

        4 -> source = nullableStringAdapter.fromJson(reader)

        5 -> pubDate = nullableStringAdapter.fromJson(reader)

        6 -> enclosure = nullableEnclosureServerResponseAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array, which keeps the reader positioned
          // correctly after an unknown key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} reaches this point with all seven locals still null, and those nulls go
    // straight into the response.
    return TodayWidgetServerResponse(
        title = title,
        link = link,
        desc = desc,
        author = author,
        source = source,
        pubDate = pubDate,
        enclosure = enclosure
    )
  }

  override fun toJson(writer: JsonWriter, value_: TodayWidgetServerResponse?) {
    if (value_ == null) {
      // A null top-level value is rejected here, and only nullSafe() wrapping lets one through.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)
    writer.name("desc")
    nullableStringAdapter.toJson(writer, value_.desc)
    writer.name("author")
    nullableStringAdapter.toJson(writer, value_.author)
    writer.name("source")
    nullableStringAdapter.toJson(writer, value_.source)
    // The key must stay "pub_date" to match options index 5, or the value would not survive a
    // round trip.
    writer.name("pub_date")
    nullableStringAdapter.toJson(writer, value_.pubDate)
    writer.name("enclosure")
    nullableEnclosureServerResponseAdapter.toJson(writer, value_.enclosure)
    writer.endObject()
  }

  /**
   * The 47 only sizes the builder: 21 characters for the prefix, 25 for the type name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("TodayWidgetServerResponse")
      append(')') }
}
