/*
 * Reads and writes ItemGroupInfo as a JSON object with the keys containerName and itemType.
 * fromJson seeds both locals with the empty string that the data class uses as its default. It
 * fills in the keys it finds, skips other keys and builds the object directly. toJson names both
 * keys in that order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ItemGroupInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ItemGroupInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("containerName", "itemType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "containerName")

  public override fun fromJson(reader: JsonReader): ItemGroupInfo {
    reader.beginObject()
    // Missing keys stay empty, and a JSON null becomes null.
    var containerName: String? = ""
    var itemType: String? = ""
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> containerName = this.nullableStringAdapter.fromJson(reader)
        1 -> itemType = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ItemGroupInfo(
      containerName = containerName,
      itemType = itemType
    )
  }

  public override fun toJson(writer: JsonWriter, value: ItemGroupInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("containerName")
    this.nullableStringAdapter.toJson(writer, value.containerName)
    writer.name("itemType")
    this.nullableStringAdapter.toJson(writer, value.itemType)
    writer.endObject()
  }

  /**
   * 35 is 21 prefix characters, plus 13 for ItemGroupInfo, plus 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ItemGroupInfo").append(')') }
}
