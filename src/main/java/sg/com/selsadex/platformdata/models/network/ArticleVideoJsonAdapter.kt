/*
 * Converts JSON objects to ArticleVideo values and back for Moshi, carrying all eleven properties
 * as non-null strings through one shared string adapter. fromJson matches each name against
 * options by index, stores the string and clears that field's bit in a mask. Once the object
 * closes, the mask chooses between the plain constructor and a cached reflective default-arguments
 * constructor. toJson writes every property back under the same names in a fixed order. The order
 * of names in options, the when branches and the bit values must stay aligned, because one index
 * picks both the variable and the bit.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ArticleVideoJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleVideo>() {
  /**
   * selectName returns a matched name's position in this list, and position n pairs with bit 1 shl
   * n in fromJson's mask. Reordering the list without the branches would assign values to the
   * wrong fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("caption", "copyright", "credit", "description", "id", "poster", "provider", "thumbnail", "title", "type", "url")

  /**
   * One adapter serves all eleven fields. Each branch turns a null result into an unexpectedNull
   * exception, so an explicit JSON null fails instead of falling back to a default.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "caption")

  /**
   * Filled by the first decode that lacks a field and reused afterwards. Volatile makes a stored
   * reference visible to other threads, but concurrent first calls may each do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ArticleVideo>? = null

  override fun fromJson(reader: JsonReader): ArticleVideo {
    reader.beginObject()
    var caption: String? = null
    var copyright: String? = null
    var credit: String? = null
    var description: String? = null
    var id: String? = null
    var poster: String? = null
    var provider: String? = null
    var thumbnail: String? = null
    var title: String? = null
    var type: String? = null
    var url: String? = null
    // One bit per field; a field's bit is cleared once it has been read.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          caption = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("caption", "caption", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          copyright = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("copyright", "copyright", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          credit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("credit", "credit", reader)
          mask = mask and 4.inv()
        }
        3 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
          mask = mask and 8.inv()
        }
        4 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          poster = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("poster", "poster", reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          provider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider", "provider", reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          thumbnail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail", "thumbnail", reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
          mask = mask and 0x100.inv()
        }
        9 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask = mask and 0x200.inv()
        }
        10 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask = mask and 0x400.inv()
        }
      }
    }
    reader.endObject()
    // -2048 is -1 with its low eleven bits cleared, which means all eleven fields were read, every
    // variable is non-null and the direct constructor can be used. For example, if only url is
    // missing, mask is -2048 or 0x400 = -1024 and the reflective path runs.
    if (mask == -2048) {
      return ArticleVideo(
          caption = caption!!,
          copyright = copyright!!,
          credit = credit!!,
          description = description!!,
          id = id!!,
          poster = poster!!,
          provider = provider!!,
          thumbnail = thumbnail!!,
          title = title!!,
          type = type!!,
          url = url!!
      )
    }
    // Fields that were not read take their defaults through the synthetic default-arguments constructor.
    val localConstructor: Constructor<ArticleVideo> = this.constructorRef
        ?: ArticleVideo::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The mask tells the synthetic constructor which parameters to replace with defaults. Unread
    // fields are passed as null here, but their bits are still set.
    return localConstructor.newInstance(
        caption, copyright, credit, description, id, poster, provider, thumbnail, title, type, url, mask, null
    )
  }

  /**
   * Writes every property, empty strings included, so the output always has all eleven keys.
   */
  override fun toJson(writer: JsonWriter, value: ArticleVideo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("caption")
    stringAdapter.toJson(writer, value.caption)
    writer.name("copyright")
    stringAdapter.toJson(writer, value.copyright)
    writer.name("credit")
    stringAdapter.toJson(writer, value.credit)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("poster")
    stringAdapter.toJson(writer, value.poster)
    writer.name("provider")
    stringAdapter.toJson(writer, value.provider)
    writer.name("thumbnail")
    stringAdapter.toJson(writer, value.thumbnail)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  override fun toString(): String {
    // Capacity 34 is the exact length of the fixed text.
    return buildString(34) { append("GeneratedJsonAdapter(ArticleVideo)") }
  }
}
