/*
 * Converts a SearchCategoriesResponse to and from a JSON object with the keys code, message,
 * popularCategories and trendingTopics. Each value goes through an adapter obtained from the Moshi
 * instance once, at construction. fromJson records in a bit mask which keys appeared, then builds
 * the object with the plain constructor when all four did. When any key was absent, it uses a
 * defaults constructor that it finds by reflection and caches after first use. toJson writes all
 * four keys in a fixed order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class SearchCategoriesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchCategoriesResponse>() {
  /**
   * The index of each name is what selectName returns, and it also fixes the bit that fromJson
   * clears: 0 clears 1, 1 clears 2, 2 clears 4 and 3 clears 8, so reordering this list means
   * changing both the branches and the bit values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "popularCategories",
      "trendingTopics")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val nullableListOfSectionAdapter: JsonAdapter<List<Section>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Section::class.java), emptySet(),
      "popularCategories")

  private val nullableListOfTrendingTopicAdapter: JsonAdapter<List<TrendingTopic>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TrendingTopic::class.java), emptySet(),
      "trendingTopics")

  @Volatile
  private var constructorRef: Constructor<SearchCategoriesResponse>? = null

  override fun fromJson(reader: JsonReader): SearchCategoriesResponse {
    var code: Int? = 0
    var message: String? = null
    var popularCategories: List<Section>? = null
    var trendingTopics: List<TrendingTopic>? = null
    // Each cleared bit marks a property that was read from the JSON
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          mask = mask and (1.inv())
        }
        1 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask = mask and (2.inv())
        }
        2 -> {
          popularCategories = nullableListOfSectionAdapter.fromJson(reader)
          mask = mask and (4.inv())
        }
        3 -> {
          trendingTopics = nullableListOfTrendingTopicAdapter.fromJson(reader)
          mask = mask and (8.inv())
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 is -1 with the low four bits cleared, meaning every key was seen; for example, a
    // body with only code and message leaves 0xfffffffc, so bits 4 and 8 stay set and the defaults
    // path is taken.
    if (mask == 0xfffffff0.toInt()) {
      return SearchCategoriesResponse(
        code = code as Int,
        message = message,
        popularCategories = popularCategories,
        trendingTopics = trendingTopics
      )
    }
    // Some properties are missing: let the defaults constructor fill them in
    val localConstructor: Constructor<SearchCategoriesResponse> = this.constructorRef ?:
        SearchCategoriesResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells the Kotlin defaults constructor which arguments to replace with their
    // declared defaults, so placeholder values such as code's initial 0 are ignored; the final
    // null fills the marker parameter.
    return localConstructor.newInstance(
      code,
      message,
      popularCategories,
      trendingTopics,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: SearchCategoriesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    // A null property still gets its key written here; whether the null value appears in the
    // output depends on the writer's serializeNulls setting.
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("popularCategories")
    nullableListOfSectionAdapter.toJson(writer, value_.popularCategories)
    writer.name("trendingTopics")
    nullableListOfTrendingTopicAdapter.toJson(writer, value_.trendingTopics)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SearchCategoriesResponse")
      append(')')
    }
}
