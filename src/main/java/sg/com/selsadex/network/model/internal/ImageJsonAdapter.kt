/*
 * Converts Image to and from a JSON object with eleven string keys, and one nullableStringAdapter
 * serves every field. fromJson starts each local at the same empty string that Image uses as its
 * default. It overwrites a local for each key it matches in options and calls the Image
 * constructor once at the end, so it needs no reflection or mask. toJson writes the eleven keys in
 * the same order as options.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {
  /**
   * The position of each name here is the number matched in fromJson's when branches, so adding or
   * reordering a key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "thumbnail", "medium",
      "large", "mob_large", "web_large", "web_xlarge", "rotator", "mob_square", "mob_portrait",
      "orientation")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  public override fun fromJson(reader: JsonReader): Image {
    reader.beginObject()
    // An absent key keeps this empty string, while an explicit JSON null replaces it with null, so
    // callers can tell the two apart. A key that appears twice keeps its last value.
    var url: String? = ""
    var thumbnail: String? = ""
    var medium: String? = ""
    var large: String? = ""
    var mobLarge: String? = ""
    var webLarge: String? = ""
    var webXLarge: String? = ""
    var rotator: String? = ""
    var mobSquare: String? = ""
    var mobPortrait: String? = ""
    var orientation: String? = ""
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> url = this.nullableStringAdapter.fromJson(reader)
        1 -> thumbnail = this.nullableStringAdapter.fromJson(reader)
        2 -> medium = this.nullableStringAdapter.fromJson(reader)
        3 -> large = this.nullableStringAdapter.fromJson(reader)
        4 -> mobLarge = this.nullableStringAdapter.fromJson(reader)
        5 -> webLarge = this.nullableStringAdapter.fromJson(reader)
        6 -> webXLarge = this.nullableStringAdapter.fromJson(reader)
        7 -> rotator = this.nullableStringAdapter.fromJson(reader)
        8 -> mobSquare = this.nullableStringAdapter.fromJson(reader)
        9 -> mobPortrait = this.nullableStringAdapter.fromJson(reader)
        10 -> orientation = this.nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Image(
      url = url,
      thumbnail = thumbnail,
      medium = medium,
      large = large,
      mobLarge = mobLarge,
      webLarge = webLarge,
      webXLarge = webXLarge,
      rotator = rotator,
      mobSquare = mobSquare,
      mobPortrait = mobPortrait,
      orientation = orientation
    )
  }

  public override fun toJson(writer: JsonWriter, value: Image?) {
    // A null Image is rejected here rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    this.nullableStringAdapter.toJson(writer, value.url)
    writer.name("thumbnail")
    this.nullableStringAdapter.toJson(writer, value.thumbnail)
    writer.name("medium")
    this.nullableStringAdapter.toJson(writer, value.medium)
    writer.name("large")
    this.nullableStringAdapter.toJson(writer, value.large)
    writer.name("mob_large")
    this.nullableStringAdapter.toJson(writer, value.mobLarge)
    writer.name("web_large")
    this.nullableStringAdapter.toJson(writer, value.webLarge)
    writer.name("web_xlarge")
    this.nullableStringAdapter.toJson(writer, value.webXLarge)
    writer.name("rotator")
    this.nullableStringAdapter.toJson(writer, value.rotator)
    writer.name("mob_square")
    this.nullableStringAdapter.toJson(writer, value.mobSquare)
    writer.name("mob_portrait")
    this.nullableStringAdapter.toJson(writer, value.mobPortrait)
    writer.name("orientation")
    this.nullableStringAdapter.toJson(writer, value.orientation)
    writer.endObject()
  }

  /**
   * 27 is the exact length: 21 characters for the prefix, 5 for Image and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Image").append(')') }
}
