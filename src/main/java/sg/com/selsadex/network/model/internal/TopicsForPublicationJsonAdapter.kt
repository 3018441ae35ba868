/*
 * Reads and writes TopicsForPublication, whose single property is stored under the JSON key
 * "topics". fromJson reads the list through a parameterized List adapter, so each element is
 * decoded by whatever UserTopicDetail adapter Moshi supplies. If the key is present, it calls the
 * constructor directly. If the key is absent, it uses the cached defaults constructor, which
 * leaves an empty list. A JSON null for the key throws rather than falling back to the default.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class TopicsForPublicationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TopicsForPublication>() {
  private val options: JsonReader.Options = JsonReader.Options.of("topics")

  /**
   * The type is built at runtime with Types.newParameterizedType because List<UserTopicDetail>
   * cannot be expressed as a plain Class.
   */
  private val listOfUserTopicDetailAdapter:
      JsonAdapter<List<UserTopicDetail>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      UserTopicDetail::class.java), emptySet(), "topicsForPublication")

  @Volatile
  private var constructorRef: Constructor<TopicsForPublication>? = null

  override fun fromJson(reader: JsonReader): TopicsForPublication {
    var topicsForPublication: List<UserTopicDetail>? = null
    // Only bit 0 is used, for the single defaulted parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          topicsForPublication = listOfUserTopicDetailAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("topicsForPublication", "topics", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means bit 0 was cleared, so "topics" was read and no default is needed.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return TopicsForPublication(
          topicsForPublication = topicsForPublication as List<UserTopicDetail>
      )
    }
    // The signature is the list, the int mask and the marker type, which matches the defaults
    // constructor Kotlin generates for a one-parameter class.
    val localConstructor: Constructor<TopicsForPublication> = this.constructorRef ?:
        TopicsForPublication::class.java.getDeclaredConstructor(List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        topicsForPublication,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: TopicsForPublication?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("topics")
    // The list is written back under "topics", not under the property name.
    listOfUserTopicDetailAdapter.toJson(writer, value_.topicsForPublication)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TopicsForPublication").append(')') }
}
