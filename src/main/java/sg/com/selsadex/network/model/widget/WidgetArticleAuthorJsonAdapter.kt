/*
 * Converts WidgetArticleAuthor to and from a JSON object with keys id, name, email, designation
 * and photo. fromJson starts each local at the class default, overwrites it for every key it finds
 * and skips unknown keys. It always calls the full constructor, so no reflection is needed. toJson
 * writes all five names in a fixed order and hands the two nullable fields to the nullable
 * adapter.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WidgetArticleAuthorJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetArticleAuthor>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "name", "email", "designation", "photo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "id",
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(),
    "designation",
  )

  override fun fromJson(reader: JsonReader): WidgetArticleAuthor {
    // These start equal to the constructor defaults, so keys missing from the JSON leave the
    // defaults in place.
    var id = ""
    var name = ""
    var email = ""
    var designation: String? = null
    var photo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Non-null fields reject a JSON null with an error naming the key. A repeated key keeps
        // the last value.
        0 -> id = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        2 -> email = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("email", "email", reader)
        // Nullable fields accept a JSON null, which replaces any earlier value for the same key
        // with null.
        3 -> designation = nullableStringAdapter.fromJson(reader)
        4 -> photo = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WidgetArticleAuthor(
      id = id,
      name = name,
      email = email,
      designation = designation,
      photo = photo,
    )
  }

  override fun toJson(writer: JsonWriter, value_: WidgetArticleAuthor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("designation")
    nullableStringAdapter.toJson(writer, value_.designation)
    writer.name("photo")
    nullableStringAdapter.toJson(writer, value_.photo)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WidgetArticleAuthor)"
}
