/*
 * Reads and writes WidgetStyle as a JSON object with a single optional backgroundUrl, delegating
 * the value to Moshi's BackgroundImageUrl adapter. fromJson records in bit 0 of mask0 whether the
 * name appeared and skips any other name. That bit decides whether the primary constructor or the
 * cached defaults constructor builds the result.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import sg.com.selsadex.platformdata.models.network.BackgroundImageUrl

/** Generated JsonAdapter for [WidgetStyle]. */
class WidgetStyleJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetStyle>() {

  private val options: JsonReader.Options = JsonReader.Options.of("backgroundUrl")

  private val nullableBackgroundImageUrlAdapter: JsonAdapter<BackgroundImageUrl?> =
      moshi.adapter(BackgroundImageUrl::class.java, emptySet(), "backgroundUrl")

  @Volatile
  private var constructorRef: Constructor<WidgetStyle>? = null

  override fun fromJson(reader: JsonReader): WidgetStyle {
    var backgroundUrl: BackgroundImageUrl? = null
    // A still-set bit marks a property that was absent from the JSON
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // JSON null is accepted and stored, and it clears the bit, so it counts as present.
          backgroundUrl = nullableBackgroundImageUrlAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
      }
    }
    reader.endObject()
    // -2 is -1 with bit 0 cleared; a body without backgroundUrl keeps -1, and the default of null
    // applies.
    if (mask0 == -2) {
      // All properties were present
      return WidgetStyle(
          backgroundUrl = backgroundUrl
      )
    }
    // Let the synthetic default constructor fill in the missing property
    val localConstructor: Constructor<WidgetStyle> = this.constructorRef
        ?: WidgetStyle::class.java.getDeclaredConstructor(BackgroundImageUrl::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Argument order is the value, the mask, then null for the DefaultConstructorMarker, matching
    // the lookup above.
    return localConstructor.newInstance(backgroundUrl, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: WidgetStyle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("backgroundUrl")
    // A null backgroundUrl is written or dropped according to the writer's serializeNulls setting.
    nullableBackgroundImageUrlAdapter.toJson(writer, value_.backgroundUrl)
    writer.endObject()
  }

  /**
   * 33 is the length of GeneratedJsonAdapter(WidgetStyle).
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("WidgetStyle").append(')') }
}
