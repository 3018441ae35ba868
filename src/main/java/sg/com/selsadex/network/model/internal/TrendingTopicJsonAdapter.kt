/*
 * Converts TrendingTopic to and from a JSON object with the keys name and showTrendIcon, each read
 * through a nullable adapter. fromJson tracks the keys it sees in mask0. With both present it
 * calls the primary constructor. Otherwise it passes the mask to Kotlin's default-arguments
 * constructor, which is looked up once by reflection and cached, so absent keys fall back to ""
 * and false.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

internal class TrendingTopicJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TrendingTopic>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("name", "showTrendIcon")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showTrendIcon")

  @Volatile
  private var constructorRef: Constructor<TrendingTopic>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TrendingTopic)"

  override fun fromJson(reader: JsonReader): TrendingTopic {
    var name: String? = null
    var showTrendIcon: Boolean? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped along with their values, so extra fields are ignored.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so {"name": null} yields a null name
          // rather than the default "".
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          showTrendIcon = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // For example, {"showTrendIcon": true} clears only bit 1 and leaves mask0 at 0xfffffffd. The
    // default path then runs and name becomes "".
    if (mask0 == 0xfffffffc.toInt()) {
      return TrendingTopic(
          name,
          showTrendIcon)
    } else {
      val localConstructor: Constructor<TrendingTopic> = this.constructorRef ?:
          TrendingTopic::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          name,
          showTrendIcon,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TrendingTopic?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("showTrendIcon")
    nullableBooleanAdapter.toJson(writer, value_.showTrendIcon)
    writer.endObject()
  }
}
