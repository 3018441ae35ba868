/*
 * Converts UserTopicDetail to and from a JSON object with keys key, value and weight, all read and
 * written through one shared string adapter. fromJson walks the object once and records in a
 * bitmask which fields arrived, then uses the plain constructor or a reflective one that applies
 * the class's empty-string defaults. The reflective constructor is looked up once and reused.
 */
package sg.com.selsadex.network.model.push

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class UserTopicDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserTopicDetail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value", "weight")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  @Volatile
  private var constructorRef: Constructor<UserTopicDetail>? = null

  override fun toString(): String = "GeneratedJsonAdapter(UserTopicDetail)"

  override fun fromJson(reader: JsonReader): UserTopicDetail {
    var key: String? = null
    var value_: String? = null
    var weight: String? = null
    // Starts with every bit set; reading key, value or weight clears bit 0, 1 or 2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here instead of falling back to the default.
        0 -> {
          key = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("key", "key", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          value_ = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("value__", "value", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          weight = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("weight", "weight", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three read leaves 0xfffffff8; with only key present the mask is 0xfffffffe, so value and
    // weight take their defaults.
    return if (mask0 == 0xfffffff8.toInt()) {
      UserTopicDetail(
          key = key!!,
          value = value_!!,
          weight = weight!!
      )
    } else {
      val localConstructor: Constructor<UserTopicDetail> = this.constructorRef ?:
          UserTopicDetail::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // The still-set bits in mask0 tell the constructor which arguments to replace with defaults,
      // so the null locals passed for them are ignored.
      localConstructor.newInstance(key, value_, weight, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserTopicDetail?) {
    if (value_ == null) {
      // A null model is refused; wrapping with nullSafe lets null be written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("weight")
    stringAdapter.toJson(writer, value_.weight)
    writer.endObject()
  }
}
