/*
 * Converts SectionResponse to and from JSON with the keys code, message and data. fromJson tracks
 * the keys it sees in a three-bit mask. It builds the object directly when all three appeared;
 * otherwise it uses a cached reflective defaults constructor so absent keys take their declared
 * defaults. toJson writes every key, including null message or list values.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class SectionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SectionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code",
      "message", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  /**
   * Built from a parameterized List<Section> type, so each element is decoded by Moshi's adapter
   * for Section.
   */
  private val nullableListOfSectionAdapter: JsonAdapter<List<Section>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Section::class.java),
      emptySet(), "listSection")

  @Volatile
  private var constructorRef: Constructor<SectionResponse>? = null

  override fun fromJson(reader: JsonReader): SectionResponse {
    // Only a placeholder; if code is absent, bit 0 stays set and the constructor uses its default.
    var code: Int? = 0
    var message: String? = null
    var listSection: List<Section>? = null
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          0 -> {
              code = intAdapter.fromJson(reader)
              // code is non-null, so an explicit JSON null fails here as an unexpected null.
              if (code == null) {
                  throw Util.unexpectedNull("code", "code", reader)
              }
              _mask0 = _mask0 and 0xfffffffe.toInt()
          }
          1 -> {
              // An explicit JSON null is accepted and still clears the bit, so the result holds
              // null rather than the default "". Only a missing key yields "".
              message = nullableStringAdapter.fromJson(reader)
              _mask0 = _mask0 and 0xfffffffd.toInt()
          }
          2 -> {
              // As with message, an explicit null keeps listSection null instead of the default
              // empty list.
              listSection = nullableListOfSectionAdapter.fromJson(reader)
              _mask0 = _mask0 and 0xfffffffb.toInt()
          }
          -1 -> {
              reader.skipName()
              reader.skipValue()
          }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are cleared, so all three keys were present.
    if (_mask0 == 0xfffffff8.toInt()) {
      return SectionResponse(
          code = code!!,
          message = message,
          listSection = listSection
      )
    } else {
      // Looked up on first use and cached in constructorRef. The parameters are code as a
      // primitive int, message, list, mask and marker.
      val localConstructor: Constructor<SectionResponse> = this.constructorRef ?:
          SectionResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
      }
      // For example, JSON holding only code leaves the mask at 0xfffffffe, so message and
      // listSection take their declared defaults.
      return localConstructor.newInstance(
          code,
          message,
          listSection,
          _mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SectionResponse?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("data")
    nullableListOfSectionAdapter.toJson(writer, value.listSection)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SectionResponse").append(')')
  }
}
