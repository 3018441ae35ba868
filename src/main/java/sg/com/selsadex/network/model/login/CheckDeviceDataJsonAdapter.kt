/*
 * Converts CheckDeviceData to and from JSON with Moshi's streaming reader and writer. fromJson
 * reads each known key through one shared string adapter and clears a mask bit for each property
 * it sees. The mask then chooses between the plain constructor and the Kotlin default-arguments
 * constructor, which fills in absent fields. toJson writes all seven fields in a fixed order. The
 * reflected constructor is found lazily and cached across calls.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class CheckDeviceDataJsonAdapter(moshi: Moshi) : JsonAdapter<CheckDeviceData>() {
  /**
   * The order of names here sets the index that selectName returns, so it must match the when
   * branches in fromJson, from 0 for appName through 6 for osVersion.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appName", "appVersion", "deviceId",
      "deviceName", "mobilePackage", "osName", "osVersion")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appName")

  /**
   * Cache for the defaults constructor. It is volatile so that a lookup done on one thread is seen
   * by others, and two racing threads would both just look it up.
   */
  @Volatile
  private var constructorRef: Constructor<CheckDeviceData>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(${"CheckDeviceData"})"

  public override fun fromJson(reader: JsonReader): CheckDeviceData {
    var appName: String? = null
    var appVersion: String? = null
    var deviceId: String? = null
    var deviceName: String? = null
    var mobilePackage: String? = null
    var osName: String? = null
    var osVersion: String? = null
    // Starts with every bit set, and bit n is cleared when option n is read, so a bit still set
    // marks a property absent from the JSON. A repeated key just overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          appName = stringAdapter.fromJson(reader).also {
            // An explicit JSON null is rejected with an error instead of falling back to the
            // empty-string default.
            if (it == null) throw Util.unexpectedNull("appName", "appName", reader)
          }
          mask0 = mask0 and (0x1).inv()
        }
        1 -> {
          appVersion = stringAdapter.fromJson(reader).also {
            if (it == null) throw Util.unexpectedNull("appVersion", "appVersion", reader)
          }
          mask0 = mask0 and (0x2).inv()
        }
        2 -> {
          deviceId = stringAdapter.fromJson(reader).also {
            if (it == null) throw Util.unexpectedNull("deviceId", "deviceId", reader)
          }
          mask0 = mask0 and (0x4).inv()
        }
        3 -> {
          deviceName = stringAdapter.fromJson(reader).also {
            if (it == null) throw Util.unexpectedNull("deviceName", "deviceName", reader)
          }
          mask0 = mask0 and (0x8).inv()
        }
        4 -> {
          mobilePackage = stringAdapter.fromJson(reader).also {
            if (it == null) throw Util.unexpectedNull("mobilePackage", "mobilePackage", reader)
          }
          mask0 = mask0 and (0x10).inv()
        }
        5 -> {
          osName = stringAdapter.fromJson(reader).also {
            if (it == null) throw Util.unexpectedNull("osName", "osName", reader)
          }
          mask0 = mask0 and (0x20).inv()
        }
        6 -> {
          osVersion = stringAdapter.fromJson(reader).also {
            if (it == null) throw Util.unexpectedNull("osVersion", "osVersion", reader)
          }
          mask0 = mask0 and (0x40).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All seven properties were read, so the primary constructor can be used directly.
    if (mask0 == -128) {
      return CheckDeviceData(
        appName = appName as String,
        appVersion = appVersion as String,
        deviceId = deviceId as String,
        deviceName = deviceName as String,
        mobilePackage = mobilePackage as String,
        osName = osName as String,
        osVersion = osVersion as String,
      )
    } else {
      // Otherwise the missing fields need their defaults. For example, with only appName and
      // deviceId present, mask0 is -1 & ~1 & ~4 = -6, and the still-set bits 0x2, 0x8, 0x10, 0x20
      // and 0x40 tell the defaults constructor to use "" for the other five, so the nulls passed
      // for them are ignored. The trailing null fills the marker parameter.
      val localConstructor = this.constructorRef ?: CheckDeviceData::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        appName,
        appVersion,
        deviceId,
        deviceName,
        mobilePackage,
        osName,
        osVersion,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CheckDeviceData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appName")
    stringAdapter.toJson(writer, value_.appName)
    writer.name("appVersion")
    stringAdapter.toJson(writer, value_.appVersion)
    writer.name("deviceId")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("deviceName")
    stringAdapter.toJson(writer, value_.deviceName)
    writer.name("mobilePackage")
    stringAdapter.toJson(writer, value_.mobilePackage)
    writer.name("osName")
    stringAdapter.toJson(writer, value_.osName)
    writer.name("osVersion")
    stringAdapter.toJson(writer, value_.osVersion)
    writer.endObject()
  }
}
