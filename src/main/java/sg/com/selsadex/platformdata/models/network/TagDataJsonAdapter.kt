/*
 * Reads and writes TagData JSON with Moshi's streaming API. fromJson collects the three known keys
 * into nullable locals and skips unknown ones. It then builds TagData, using defaults for any key
 * that is missing. toJson always writes id, name and feed.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TagDataJsonAdapter(moshi: Moshi) : JsonAdapter<TagData>() {
  /**
   * selectName returns the index of a key in this list, and that index matches the when branches
   * 0, 1 and 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "feed")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  override fun toString(): String = "GeneratedJsonAdapter(TagData)"

  override fun fromJson(reader: JsonReader): TagData {
    var id: Long? = null
    var name: String? = null
    var feed: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null value throws; only an absent key gets the default. For example,
        // {"name": "x"} gives id 0 and feed "".
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> feed = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feed", "feed", reader)
        -1 -> {
          // Skipping both the name and the value keeps an unrecognised key from breaking the loop.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TagData(
      id = id ?: 0L,
      name = name ?: "",
      feed = feed ?: ""
    )
  }

  override fun toJson(writer: JsonWriter, value: TagData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("feed")
    stringAdapter.toJson(writer, value.feed)
    writer.endObject()
  }
}
