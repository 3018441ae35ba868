/*
 * Converts JSON to AuthorDetail and back for Moshi, reading id through a Long adapter and name
 * through a String adapter. fromJson records in a bit mask which of the two keys appeared. After
 * the object closes, it uses the plain constructor when both were read and a cached reflective
 * default-arguments constructor otherwise. toJson always writes both keys.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class AuthorDetailJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorDetail>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "name")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<AuthorDetail>? = null

  override fun fromJson(reader: JsonReader): AuthorDetail {
    // id starts at 0L rather than null because the reflective constructor takes a primitive long,
    // which cannot receive null. The value is ignored when bit 0 stays set.
    var id: Long? = 0L
    reader.beginObject()
    var name: String? = null
    // One bit per field; a field's bit is cleared once it has been read.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask = mask and 2.inv()
        }
      }
    }
    reader.endObject()
    // -4 means bits 0 and 1 are both cleared, so both keys were present. If only name appears,
    // mask is -1 and 2.inv() = -3, and id takes its default.
    if (mask == -4) {
      return AuthorDetail(
          id = id!!,
          name = name!!,
      )
    }
    // Fields that were not read take their defaults through the synthetic default-arguments constructor.
    val localConstructor: Constructor<AuthorDetail> = this.constructorRef
        ?: AuthorDetail::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The trailing null fills the DefaultConstructorMarker parameter, which only distinguishes the
    // synthetic constructor's signature.
    return localConstructor.newInstance(id, name, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: AuthorDetail?) {
    // Rejects null before writing anything, so no partial object is emitted.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(34) { append("GeneratedJsonAdapter(AuthorDetail)") }
  }
}
