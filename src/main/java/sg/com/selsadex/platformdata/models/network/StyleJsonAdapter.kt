/*
 * Converts Style to and from JSON with Moshi's streaming reader and writer. fromJson walks the
 * object once and matches each key against a fixed option list. It hands each value to a per-type
 * adapter held in a field and keeps the result in a nullable local. The Style is built only after
 * the object closes, so missing keys fall back to defaults. toJson writes all eight keys in a
 * fixed order.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StyleJsonAdapter(moshi: Moshi) : JsonAdapter<Style>() {
  /**
   * selectName returns an index into this list, so branches 0 to 7 in fromJson must follow this
   * exact order; inserting a name shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "backgroundColor", "displayDate", "title",
      "categoryBackgroundColor", "variant", "header", "animation", "backgroundUrl")

  /**
   * One String adapter serves backgroundColor, title and categoryBackgroundColor.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "backgroundColor")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "displayDate")

  private val variantTypeAdapter: JsonAdapter<VariantType> =
      moshi.adapter(VariantType::class.java, emptySet(), "variant")

  private val headerAdapter: JsonAdapter<Header> =
      moshi.adapter(Header::class.java, emptySet(), "header")

  private val animationAdapter: JsonAdapter<Animation> =
      moshi.adapter(Animation::class.java, emptySet(), "animation")

  private val backgroundImageUrlAdapter: JsonAdapter<BackgroundImageUrl> =
      moshi.adapter(BackgroundImageUrl::class.java, emptySet(), "backgroundUrl")

  override fun toString(): String = "GeneratedJsonAdapter(Style)"

  override fun fromJson(reader: JsonReader): Style {
    var backgroundColor: String? = null
    var displayDate: Boolean? = null
    var title: String? = null
    var categoryBackgroundColor: String? = null
    var variant: VariantType? = null
    var header: Header? = null
    var animation: Animation? = null
    var backgroundUrl: BackgroundImageUrl? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null value is an error, not a request for the default.
        // For example, {"title": null} throws, while {} yields title "".
        0 -> backgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
        1 -> displayDate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayDate", "displayDate", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        3 -> categoryBackgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryBackgroundColor", "categoryBackgroundColor", reader)
        4 -> variant = variantTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variant", "variant", reader)
        5 -> header = headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_", "header", reader)
        6 -> animation = animationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("animation", "animation", reader)
        7 -> backgroundUrl = backgroundImageUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundUrl", "backgroundUrl", reader)
        -1 -> {
          // For an unknown key, the name and its whole value, including any nested object or
          // array, are skipped so the reader stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves its local null, and each null is replaced by the same default declared
    // in Style. If a key is repeated in the JSON, its last value wins.
    return Style(
      backgroundColor = backgroundColor ?: "",
      displayDate = displayDate ?: true,
      title = title ?: "",
      categoryBackgroundColor = categoryBackgroundColor ?: "",
      variant = variant ?: VariantType.DEFAULT,
      header = header ?: Header(),
      animation = animation ?: Animation(),
      backgroundUrl = backgroundUrl ?: BackgroundImageUrl()
    )
  }

  override fun toJson(writer: JsonWriter, value: Style?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every property is written, defaults included, so the output always contains all eight keys
    // in this order.
    writer.beginObject()
    writer.name("backgroundColor")
    stringAdapter.toJson(writer, value.backgroundColor)
    writer.name("displayDate")
    booleanAdapter.toJson(writer, value.displayDate)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("categoryBackgroundColor")
    stringAdapter.toJson(writer, value.categoryBackgroundColor)
    writer.name("variant")
    variantTypeAdapter.toJson(writer, value.variant)
    writer.name("header")
    headerAdapter.toJson(writer, value.header)
    writer.name("animation")
    animationAdapter.toJson(writer, value.animation)
    writer.name("backgroundUrl")
    backgroundImageUrlAdapter.toJson(writer, value.backgroundUrl)
    writer.endObject()
  }
}
