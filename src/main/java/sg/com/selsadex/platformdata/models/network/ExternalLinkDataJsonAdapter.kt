/*
 * Converts ExternalLinkData to and from JSON objects that hold a label string and an items array
 * of ExternalLink. fromJson reads the two keys into locals and records each one in a mask. It then
 * calls the constructor directly, or, when a key is absent, through a cached reflective
 * constructor that applies the class defaults.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class ExternalLinkDataJsonAdapter(moshi: Moshi) : JsonAdapter<ExternalLinkData>() {

  @Volatile
  private var constructorRef: Constructor<ExternalLinkData>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("label",
      "items")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "label")

  /**
   * The parameterized List type lets Moshi use an ExternalLink adapter for each element instead of
   * treating the items as raw maps.
   */
  private val listOfExternalLinkAdapter: JsonAdapter<List<ExternalLink>> =
    moshi.adapter<List<ExternalLink>>(Types.newParameterizedType(List::class.java, ExternalLink::class.java), emptySet(),
      "items")

  override fun toString(): String {
    return ("GeneratedJsonAdapter(ExternalLinkData)")
  }

  override fun fromJson(reader: JsonReader): ExternalLinkData {
    reader.beginObject()

    var label: String? = null
    var items: List<ExternalLink>? = null
    // Bit value 1 stands for label and bit value 2 for items; clearing both from -1 gives -4.
    var mask: Int = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          // An explicit null items value throws; only a missing key falls back to the empty list.
          items = listOfExternalLinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
              "items", reader)
          mask = mask and 2.inv()
        }
      }
    }
    reader.endObject()
    if (mask == -4) {
      // All parameters with defaults are set, invoke the constructor directly
      return ExternalLinkData(
        label = label as String,
        items = items as List<ExternalLink>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ExternalLinkData> = this.constructorRef ?:
          ExternalLinkData::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // For example, JSON holding only label leaves the mask at -3, so items is passed as null and
      // replaced by the empty default.
      return localConstructor.newInstance(label, items, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ExternalLinkData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("items")
    listOfExternalLinkAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
