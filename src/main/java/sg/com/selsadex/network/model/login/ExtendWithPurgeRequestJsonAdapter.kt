/*
 * Reads and writes ExtendWithPurgeRequest as JSON with Moshi. fromJson matches each name against a
 * fixed option table and decodes known fields with a shared String adapter or a List adapter,
 * skipping unknown names. It records in a bit mask which defaulted fields were present. If all
 * seven were, it calls the constructor directly; otherwise it uses a cached reflective constructor
 * that fills in the Kotlin defaults. toJson writes all eight fields in a fixed order.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class ExtendWithPurgeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ExtendWithPurgeRequest>() {
  /**
   * The order of names here must match the when branches in fromJson, because selectName returns
   * the index of a matched name, or -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appName", "appVersion", "deviceCode", "deviceName",
      "osName", "osVersion", "MySPHRefreshToken", "sessions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appName")

  private val listOfPurgeSessionAdapter: JsonAdapter<List<PurgeSession>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PurgeSession::class.java),
      emptySet(), "sessions")

  /**
   * This is filled lazily the first time a payload lacks a defaulted field. Volatile makes the
   * cached value visible across threads; if two threads race, the constructor is simply looked up
   * twice.
   */
  @Volatile
  private var constructorRef: Constructor<ExtendWithPurgeRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ExtendWithPurgeRequest)"

  override fun fromJson(reader: JsonReader): ExtendWithPurgeRequest {
    var appName: String? = null
    var appVersion: String? = null
    var deviceCode: String? = null
    var deviceName: String? = null
    var osName: String? = null
    var osVersion: String? = null
    var refreshToken: String? = null
    var sessions: List<PurgeSession>? = null
    // Every bit starts set, and each defaulted field that is present clears its own bit (appName
    // is bit 0, up to refreshToken at bit 6). A bit still set later tells the default-applying
    // constructor to use that parameter's default.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null in any string field throws instead of falling back to the empty-string
            // default.
            appName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appName",
                "appName", reader)
            _mask0 = _mask0 and 0x1.inv()
        }
        1 -> {
            appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion",
                "appVersion", reader)
            _mask0 = _mask0 and 0x2.inv()
        }
        2 -> {
            deviceCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceCode",
                "deviceCode", reader)
            _mask0 = _mask0 and 0x4.inv()
        }
        3 -> {
            deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName",
                "deviceName", reader)
            _mask0 = _mask0 and 0x8.inv()
        }
        4 -> {
            osName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osName", "osName",
                reader)
            _mask0 = _mask0 and 0x10.inv()
        }
        5 -> {
            osVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersion",
                "osVersion", reader)
            _mask0 = _mask0 and 0x20.inv()
        }
        6 -> {
            refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken", "MySPHRefreshToken",
                              reader)
            _mask0 = _mask0 and 0x40.inv()
        }
        7 -> {
            // sessions clears no mask bit because it has no default; whether it is missing is
            // checked only after the loop ends.
            sessions = listOfPurgeSessionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessions", "sessions", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 is the starting mask with exactly its low seven bits cleared, so it matches only
    // when all seven string fields were read. If appName alone was absent, bit 0 stays set and the
    // else branch runs.
    if (_mask0 == 0xffffff80.toInt()) {
      // All parameters with reflection defaults are assigned, so take the fast path.
      return ExtendWithPurgeRequest(
        appName = appName as String,
        appVersion = appVersion as String,
        deviceCode = deviceCode as String,
        deviceName = deviceName as String,
        osName = osName as String,
        osVersion = osVersion as String,
        refreshToken = refreshToken as String,
        sessions = sessions ?: throw Util.missingProperty("sessions", "sessions", reader)
      )
    } else {
      // We have to use the constructor version.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ExtendWithPurgeRequest> = this.constructorRef ?:
          ExtendWithPurgeRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Absent strings are passed as null, and the constructor replaces them with defaults
      // according to the set mask bits. The final null fills the DEFAULT_CONSTRUCTOR_MARKER
      // parameter.
      return localConstructor.newInstance(
        appName,
        appVersion,
        deviceCode,
        deviceName,
        osName,
        osVersion,
        refreshToken,
        sessions ?: throw Util.missingProperty("sessions", "sessions", reader),
        _mask0,
        null
      )
    }
  }

  /**
   * Every field is written, including empty-string defaults, so the output always carries all
   * eight keys, with refreshToken under its JSON key name.
   */
  override fun toJson(writer: JsonWriter, value_: ExtendWithPurgeRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appName")
    stringAdapter.toJson(writer, value_.appName)
    writer.name("appVersion")
    stringAdapter.toJson(writer, value_.appVersion)
    writer.name("deviceCode")
    stringAdapter.toJson(writer, value_.deviceCode)
    writer.name("deviceName")
    stringAdapter.toJson(writer, value_.deviceName)
    writer.name("osName")
    stringAdapter.toJson(writer, value_.osName)
    writer.name("osVersion")
    stringAdapter.toJson(writer, value_.osVersion)
    writer.name("MySPHRefreshToken")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("sessions")
    listOfPurgeSessionAdapter.toJson(writer, value_.sessions)
    writer.endObject()
  }
}
