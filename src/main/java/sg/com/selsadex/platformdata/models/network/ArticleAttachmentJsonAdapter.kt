/*
 * Reads and writes ArticleAttachment as a JSON object with the string keys "name" and "url", both
 * through one String adapter. fromJson throws on an explicit null, skips unknown keys and clears
 * one mask bit for each key it reads. With both keys present it calls the primary constructor.
 * Otherwise it passes the mask to the default-arguments constructor, which is found once by
 * reflection and cached.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class ArticleAttachmentJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleAttachment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<ArticleAttachment>? = null

  override fun fromJson(reader: JsonReader): ArticleAttachment {
    var localConstructor: Constructor<ArticleAttachment>? = constructorRef
    // Bit 0 stands for name and bit 1 for url.
    var i = -1
    reader.beginObject()
    var name: String? = null
    var url: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> reader.skipName().also { reader.skipValue() }
        0 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
          i = i and 0xfffffffe.toInt()
        }
        1 -> {
          url = stringAdapter.fromJson(reader)
          if (url == null) {
            throw Util.unexpectedNull("url", "url", reader)
          }
          i = i and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Each cleared bit in i marks a property that was read; -4 means both were present.
    if (i == -4) {
      return ArticleAttachment(name!!, url!!)
    }
    // Example: {"url":"x"} clears only bit 1, giving i = -3; bit 0 stays set, so the constructor
    // ignores the null name and uses its default.
    return localConstructor?.newInstance(name, url, i, null) ?:
          ArticleAttachment::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
          }.newInstance(name, url, i, null)
  }

  override fun toJson(writer: JsonWriter, value_: ArticleAttachment?) {
    // Null values need nullSafe wrapping; both keys are always written, even when a value equals
    // its default.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(ArticleAttachment)") }
}
