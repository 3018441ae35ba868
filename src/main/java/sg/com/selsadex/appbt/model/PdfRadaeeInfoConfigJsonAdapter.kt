/*
 * Turns JSON objects with the keys company, email and license_key into PdfRadaeeInfoConfig and
 * back. fromJson reads the object once, parses each known key with one shared String adapter and
 * clears that key's bit in a mask; unknown keys are skipped. A fully cleared mask lets it call the
 * plain constructor. Otherwise the mask goes to the cached Kotlin default-argument constructor, so
 * absent fields stay empty. toJson writes all three keys and names the last one license_key.
 */
package sg.com.selsadex.appbt.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "ArrayInDataClass", "REDUNDANT_PROJECTION", "RedundantExplicitType",
    "LocalVariableName", "RedundantVisibilityModifier")
public class PdfRadaeeInfoConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PdfRadaeeInfoConfig>() {
  /**
   * Indexes 0, 1 and 2 match the when branches below, and license_key is the JSON name of
   * licenseKey.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("company", "email", "license_key")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "company")

  @Volatile
  private var constructorRef: Constructor<PdfRadaeeInfoConfig>? = null

  override fun fromJson(reader: JsonReader): PdfRadaeeInfoConfig {
    var company: String? = null
    var email: String? = null
    var licenseKey: String? = null
    // Bits 0, 1 and 2 stand for company, email and licenseKey. A bit still set after the loop
    // marks a field that takes its default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          company = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("company",
            "company", reader)
          mask = mask and (1.inv())
        }
        1 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
          mask = mask and (2.inv())
        }
        2 -> {
          // The error names both the property licenseKey and the JSON key license_key.
          licenseKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("licenseKey",
              "license_key", reader)
          mask = mask and (4.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, so every key was present.
    return if (mask == 0xfffffff8.toInt()) {
      PdfRadaeeInfoConfig(
        company = company as String,
        email = email as String,
        licenseKey = licenseKey as String
      )
    } else {
      // Example: {"company":"c","license_key":"k"} leaves mask 0xfffffffa with only bit 1 set, so
      // email takes its empty default. The constructor is looked up on first use and reused after
      // that.
      val localConstructor: Constructor<PdfRadaeeInfoConfig> = this.constructorRef ?:
          PdfRadaeeInfoConfig::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          company,
          email,
          licenseKey,
          mask,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PdfRadaeeInfoConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("company")
    stringAdapter.toJson(writer, value.company)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("license_key")
    stringAdapter.toJson(writer, value.licenseKey)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PdfRadaeeInfoConfig").append(')') }
}
