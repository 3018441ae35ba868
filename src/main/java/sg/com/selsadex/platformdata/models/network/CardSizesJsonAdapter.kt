/*
 * Converts CardSizes to and from a JSON object with the keys "regular" and "compact", both handled
 * as non-null strings by one shared String adapter. fromJson records in a bit mask which keys
 * appeared, then calls the plain constructor when both did and otherwise Kotlin's defaults
 * constructor, which it looks up by reflection once and caches. toJson always writes both keys.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class CardSizesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CardSizes>() {
  /**
   * The position of each name is the index selectName returns: 0 for "regular", 1 for "compact".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("regular", "compact")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "regular")

  @Volatile
  private var constructorRef: Constructor<CardSizes>? = null

  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("CardSizes").append(')')
  }

  override fun fromJson(reader: JsonReader): CardSizes {
    var regular: String? = null
    var compact: String? = null
    // Every bit starts set; reading "regular" clears bit 0 and reading "compact" clears bit 1, so
    // a bit still set means that parameter takes its Kotlin default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          regular = stringAdapter.fromJson(reader)
          // An explicit JSON null is an error; only a key that is absent falls back to the
          // default.
          if (regular == null) {
            throw Util.unexpectedNull("regular", "regular", reader)
          }
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          compact = stringAdapter.fromJson(reader)
          if (compact == null) {
            throw Util.unexpectedNull("compact", "compact", reader)
          }
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    // With both keys read the mask is 0xfffffffc; with only "regular" present it is 0xfffffffe, so
    // the reflective branch runs and bit 1 makes compact use its default.
    if (mask0 == 0xfffffffc.toInt()) {
      return CardSizes(
        regular = regular!!,
        compact = compact!!,
      )
    } else {
      // The lookup can run twice if two threads race, which only repeats the reflection; the
      // volatile field publishes the stored constructor to other threads.
      val localConstructor: Constructor<CardSizes> = this.constructorRef ?: CardSizes::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      return localConstructor.newInstance(
        regular,
        compact,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CardSizes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("regular")
    stringAdapter.toJson(writer, value_.regular)
    writer.name("compact")
    stringAdapter.toJson(writer, value_.compact)
    writer.endObject()
  }
}
