/*
 * Reads and writes MetaData as JSON with Moshi. fromJson reads the three known keys with one
 * string adapter and clears one bit of mask0 for each key it sees. If all three appeared it builds
 * the object directly; otherwise it uses the cached reflective defaults constructor. toJson always
 * writes all three keys.
 */
package sg.com.selsadex.platformdata.models.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util.unexpectedNull
import kotlin.jvm.internal.DefaultConstructorMarker

public class MetaDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MetaData>() {
  /**
   * The position of each name here is the index selectName returns to the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "image", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  @Volatile
  private var constructorRef: Constructor<MetaData>? = null

  public override fun fromJson(reader: JsonReader): MetaData {
    var name: String? = null
    var image: String? = null
    var description: String? = null
    // Bits 0 to 2 are cleared as name, image and description are read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws rather than using the empty default, and a repeated key just
          // overwrites the earlier value.
          name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          image = stringAdapter.fromJson(reader) ?: throw unexpectedNull("image", "image", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          description = stringAdapter.fromJson(reader) ?: throw unexpectedNull("description",
              "description", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are all clear. Example: if only image arrives, mask0 is
    // 0xfffffffd, so the else path gives name and description their defaults.
    if (mask0 == 0xfffffff8.toInt()) {
      return MetaData(
        name = name!!,
        image = image!!,
        description = description!!
      )
    } else {
      // Looked up once and stored in constructorRef; the Int and marker parameters belong to
      // Kotlin's defaults constructor.
      val localConstructor: Constructor<MetaData> = this.constructorRef ?:
          MetaData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          name,
          image,
          description,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: MetaData?) {
    // Callers who need JSON null must wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("MetaData").append(')')
  }
}
