/*
 * Reads and writes WidgetSponsorLogo as a JSON object with four string fields, all decoded and
 * encoded through one shared String adapter. fromJson clears a mask0 bit for each name it finds,
 * rejects JSON null for any of them, and skips unknown names. A full set of names goes to the
 * primary constructor. Otherwise the cached synthetic constructor receives mask0, so each missing
 * field becomes an empty string, per WidgetSponsorLogo's defaults.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

/** Generated JsonAdapter for [WidgetSponsorLogo]. */
class WidgetSponsorLogoJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetSponsorLogo>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("name", "logo", "logoDark", "website")

  /**
   * Shared by all four properties even though it is requested under the "name" label.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<WidgetSponsorLogo>? = null

  override fun fromJson(reader: JsonReader): WidgetSponsorLogo {
    var name: String? = null
    var logo: String? = null
    var logoDark: String? = null
    var website: String? = null
    // Each bit still set marks a property that was absent from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws instead of becoming an empty string; only an absent name gets the
          // default.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          logo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logo", "logo", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          logoDark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoDark", "logoDark", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          website = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("website", "website", reader)
          mask0 = mask0 and 8.inv()
        }
      }
    }
    reader.endObject()
    // Example: a body with only name and logo leaves mask0 at -1 and ~1 and ~2 = -4, so logoDark
    // and website come from the defaults path.
    if (mask0 == -16) {
      // All properties were present
      return WidgetSponsorLogo(
          name = name as String,
          logo = logo as String,
          logoDark = logoDark as String,
          website = website as String
      )
    }
    // Let the synthetic default constructor fill in the missing properties
    val localConstructor: Constructor<WidgetSponsorLogo> = this.constructorRef
        ?: WidgetSponsorLogo::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Arguments follow the lookup order: four strings, the mask, then null for the
    // DefaultConstructorMarker.
    return localConstructor.newInstance(name, logo, logoDark, website, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: WidgetSponsorLogo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("logo")
    stringAdapter.toJson(writer, value_.logo)
    writer.name("logoDark")
    stringAdapter.toJson(writer, value_.logoDark)
    writer.name("website")
    stringAdapter.toJson(writer, value_.website)
    writer.endObject()
  }

  /**
   * 39 is the length of GeneratedJsonAdapter(WidgetSponsorLogo).
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("WidgetSponsorLogo").append(')') }
}
