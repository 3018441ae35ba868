/*
 * Converts ImageData to and from JSON through Moshi. fromJson matches each key against a fixed
 * name table, reads its value with one shared string adapter, and clears one bit of mask0 for each
 * field it sees. When all eleven were seen it calls the plain constructor. Otherwise it calls
 * Kotlin's defaults constructor, found by reflection once and cached, so unseen fields take their
 * empty defaults. toJson writes all eleven fields in the same order as the table.
 */
package sg.com.selsadex.platformdata.models.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util.unexpectedNull
import kotlin.jvm.internal.DefaultConstructorMarker

public class ImageDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ImageData>() {
  /**
   * The position of a name in this table is the index selectName returns, so each when branch
   * number must match it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "thumbnail", "medium",
      "large", "mobLarge", "webLarge", "webXLarge", "rotator", "mobSquare", "mobPortrait",
      "orientation")

  /**
   * One String adapter serves all eleven fields, and each branch turns a null from it into an
   * exception.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  @Volatile
  private var constructorRef: Constructor<ImageData>? = null

  public override fun fromJson(reader: JsonReader): ImageData {
    var url: String? = null
    var thumbnail: String? = null
    var medium: String? = null
    var large: String? = null
    var mobLarge: String? = null
    var webLarge: String? = null
    var webXLarge: String? = null
    var rotator: String? = null
    var mobSquare: String? = null
    var mobPortrait: String? = null
    var orientation: String? = null
    // All bits start set, and reading the field at name index i clears bit i, so a bit still set
    // marks a field absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws here rather than falling back to the default; a repeated key
          // overwrites the earlier value and clears the same bit again.
          url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          thumbnail = stringAdapter.fromJson(reader) ?: throw unexpectedNull("thumbnail",
              "thumbnail", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          medium = stringAdapter.fromJson(reader) ?: throw unexpectedNull("medium", "medium",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          large = stringAdapter.fromJson(reader) ?: throw unexpectedNull("large", "large", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          mobLarge = stringAdapter.fromJson(reader) ?: throw unexpectedNull("mobLarge", "mobLarge",
              reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          webLarge = stringAdapter.fromJson(reader) ?: throw unexpectedNull("webLarge", "webLarge",
              reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          webXLarge = stringAdapter.fromJson(reader) ?: throw unexpectedNull("webXLarge",
              "webXLarge", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          rotator = stringAdapter.fromJson(reader) ?: throw unexpectedNull("rotator", "rotator",
              reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          mobSquare = stringAdapter.fromJson(reader) ?: throw unexpectedNull("mobSquare",
              "mobSquare", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          mobPortrait = stringAdapter.fromJson(reader) ?: throw unexpectedNull("mobPortrait",
              "mobPortrait", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          orientation = stringAdapter.fromJson(reader) ?: throw unexpectedNull("orientation",
              "orientation", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value too leaves the reader on the next name, so unknown keys are
          // ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff800 has only the low eleven bits clear, so equality means every field was read and
    // each !! below holds. Example: only url and large arrive, bits 0 and 3 clear, mask0 becomes
    // 0xfffffff6, and control takes the else branch.
    if (mask0 == 0xfffff800.toInt()) {
      return ImageData(
        url = url!!,
        thumbnail = thumbnail!!,
        medium = medium!!,
        large = large!!,
        mobLarge = mobLarge!!,
        webLarge = webLarge!!,
        webXLarge = webXLarge!!,
        rotator = rotator!!,
        mobSquare = mobSquare!!,
        mobPortrait = mobPortrait!!,
        orientation = orientation!!
      )
    } else {
      // This constructor takes the eleven values, then a mask and a marker; each set mask bit
      // makes it use that parameter's declared default, so the nulls for unread fields never reach
      // the object.
      val localConstructor: Constructor<ImageData> = this.constructorRef ?:
          ImageData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        this.constructorRef = it
      }
      // The trailing null fills the DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          url,
          thumbnail,
          medium,
          large,
          mobLarge,
          webLarge,
          webXLarge,
          rotator,
          mobSquare,
          mobPortrait,
          orientation,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ImageData?) {
    // A null value is refused instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Empty strings are written as well, so the output always carries all eleven keys.
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("thumbnail")
    stringAdapter.toJson(writer, value_.thumbnail)
    writer.name("medium")
    stringAdapter.toJson(writer, value_.medium)
    writer.name("large")
    stringAdapter.toJson(writer, value_.large)
    writer.name("mobLarge")
    stringAdapter.toJson(writer, value_.mobLarge)
    writer.name("webLarge")
    stringAdapter.toJson(writer, value_.webLarge)
    writer.name("webXLarge")
    stringAdapter.toJson(writer, value_.webXLarge)
    writer.name("rotator")
    stringAdapter.toJson(writer, value_.rotator)
    writer.name("mobSquare")
    stringAdapter.toJson(writer, value_.mobSquare)
    writer.name("mobPortrait")
    stringAdapter.toJson(writer, value_.mobPortrait)
    writer.name("orientation")
    stringAdapter.toJson(writer, value_.orientation)
    writer.endObject()
  }

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("ImageData").append(')')
  }
}
