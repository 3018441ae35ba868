/*
 * Converts AuthorData to and from JSON. fromJson walks the object, matches each name against
 * options by index, and clears one mask bit per field it finds. The final mask decides between a
 * direct constructor call and a reflective call to the default-filling constructor, which is
 * cached in constructorRef. toJson always writes all eight fields.
 */
package sg.com.selsadex.platformdata.models.cards

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class AuthorDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthorData>() {
  /**
   * Order matters. Each name's index selects the when branch that parses it, and field i owns mask
   * bit 1 shl i.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "position",
      "description", "imageUrl", "email", "twitter", "isFollowed")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isFollowed")

  @Volatile
  private var constructorRef: Constructor<AuthorData>? = null

  override fun fromJson(reader: JsonReader): AuthorData {
    // All 32 bits are set. Bits 0 to 7 stand for the eight fields and are cleared as each one is
    // read.
    var _mask0 = -1
    reader.beginObject()
    // These starting values only reach the constructor when a field is missing, and then the mask
    // makes it use its own defaults instead.
    var id: Long? = 0
    var name: String? = null
    var position: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var email: String? = null
    var twitter: String? = null
    var isFollowed: Boolean? = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a non-null field throws rather than falling back to the
          // default.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          _mask0 = _mask0 and 1.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          _mask0 = _mask0 and 2.inv()
        }
        2 -> {
          position = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
              "position", reader)
          _mask0 = _mask0 and 4.inv()
        }
        3 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
          _mask0 = _mask0 and 8.inv()
        }
        4 -> {
          imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
              "imageUrl", reader)
          _mask0 = _mask0 and 16.inv()
        }
        5 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
          _mask0 = _mask0 and 32.inv()
        }
        6 -> {
          twitter = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("twitter", "twitter",
              reader)
          _mask0 = _mask0 and 64.inv()
        }
        7 -> {
          isFollowed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFollowed",
              "isFollowed", reader)
          _mask0 = _mask0 and 128.inv()
        }
        -1 -> {
          // Names not in options are skipped along with their values, so extra keys are tolerated.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -256 has bits 0 to 7 all clear, which means every field arrived and the plain constructor
    // can be used.
    if (_mask0 == -256) {
      @Suppress("UNCHECKED_CAST")
      return AuthorData(
        id = id as Long,
        name = name as String,
        position = position as String,
        description = description as String,
        imageUrl = imageUrl as String,
        email = email as String,
        twitter = twitter as String,
        isFollowed = isFollowed as Boolean
      )
    } else {
      val localConstructor: Constructor<AuthorData>? = constructorRef
      // For example, JSON with only id and name gives mask -4. Bits 2 to 7 stay set, so position
      // through isFollowed take their declared defaults.
      val localConstructorFinal: Constructor<AuthorData> =
          localConstructor ?: AuthorData::class.java.getDeclaredConstructor(Long::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // The argument order must match the parameter types given to getDeclaredConstructor: the
      // eight fields, then the mask, then null for the marker.
      return localConstructorFinal.newInstance(
          id,
          name,
          position,
          description,
          imageUrl,
          email,
          twitter,
          isFollowed,
          _mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AuthorData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes every field, defaults included, in the same order as options.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("position")
    stringAdapter.toJson(writer, value_.position)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("twitter")
    stringAdapter.toJson(writer, value_.twitter)
    writer.name("isFollowed")
    booleanAdapter.toJson(writer, value_.isFollowed)
    writer.endObject()
  }

  /**
   * The 32 is only the builder's starting capacity.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("AuthorData").append(')') }
}
