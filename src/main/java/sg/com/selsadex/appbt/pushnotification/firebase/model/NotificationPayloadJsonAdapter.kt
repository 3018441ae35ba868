/*
 * Reads and writes NotificationPayload JSON with Moshi, routing each value to a shared string or
 * boolean adapter built once in the constructor. fromJson collects up to eleven keys in any order
 * and tracks which ones appeared in mask0. It builds the object through the primary constructor
 * when all keys were present, or through the cached Kotlin defaults constructor otherwise. toJson
 * emits every property under the same key names that fromJson accepts.
 */
package sg.com.selsadex.appbt.pushnotification.firebase.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationPayload>() {

  /**
   * Index order here fixes which mask bit each key clears: index n clears bit n.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("action", "date", "title", "message", "url", "licon", "bicon", "launchinbrowser", "time", "firebase", "pub")
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "action")
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "title")
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "launchinbrowser")

  /**
   * Holds the reflectively found defaults constructor after first use; the volatile write lets
   * other threads reuse it, and a repeated lookup yields the same constructor.
   */
  @Volatile private var constructorRef: Constructor<NotificationPayload>? = null

  override fun fromJson(reader: JsonReader): NotificationPayload {
    var action: String? = null
    var date: String? = null
    var title: String? = null
    var message: String? = null
    var url: String? = null
    var licon: String? = null
    var bicon: String? = null
    var launchinbrowser: Boolean? = null
    // Unlike the Int time in DynamicNotificationInfo, time here is a String, so null is a valid
    // starting value for the defaults constructor.
    var time: String? = null
    var firebase: Boolean? = null
    var pub: String? = null
    reader.beginObject()
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          action = nullableStringAdapter.fromJson(reader)
          // Each case clears one bit: -2 clears bit 0, -5 clears bit 2, and so on up to -1025 for
          // bit 10.
          mask0 = mask0 and -2
        }
        1 -> {
          date = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -3
        }
        2 -> {
          // title is the only key whose JSON null is an error; an absent title instead falls back
          // to the empty-string default.
          title = stringAdapter.fromJson(reader)
              ?: throw JsonDataException("Non-null value 'title' was null at ${reader.path}")
          mask0 = mask0 and -5
        }
        3 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -9
        }
        4 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -17
        }
        5 -> {
          licon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -33
        }
        6 -> {
          bicon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -65
        }
        7 -> {
          launchinbrowser = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and -129
        }
        8 -> {
          time = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -257
        }
        9 -> {
          firebase = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and -513
        }
        10-> {
          pub = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -1025
        }
      }
    }
    reader.endObject()
    // All eleven low bits cleared leaves -1 minus 2047, which is -2048; a payload with only action
    // and title gives -1 and -2 and -5 = -6, which takes the defaults path.
    if (mask0 == -2048) {
      // Every property was present, so no defaults are needed.
      return NotificationPayload(
        action = action,
        date = date,
        title = title as String,
        message = message,
        url = url,
        licon = licon,
        bicon = bicon,
        launchinbrowser = launchinbrowser,
        time = time,
        firebase = firebase,
        pub = pub
        )
    } else {
      // Missing properties are filled in by the synthetic defaults constructor.
      val localConstructor: Constructor<NotificationPayload> = this.constructorRef
          ?: NotificationPayload::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // Arguments follow constructor order, then mask0, whose set bits select the declared
      // defaults such as "" or false, then null for the marker parameter.
      return localConstructor.newInstance(
        action,
        date,
        title,
        message,
        url,
        licon,
        bicon,
        launchinbrowser,
        time,
        firebase,
        pub,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: NotificationPayload?) {
    // Refuses a null value; wrap the adapter with nullSafe() to allow one.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in declaration order; a null nullable value is dropped or written as null
    // depending on the writer's serializeNulls setting.
    writer.name("action")
    nullableStringAdapter.toJson(writer, value.action)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value.date)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("licon")
    nullableStringAdapter.toJson(writer, value.licon)
    writer.name("bicon")
    nullableStringAdapter.toJson(writer, value.bicon)
    writer.name("launchinbrowser")
    nullableBooleanAdapter.toJson(writer, value.launchinbrowser)
    writer.name("time")
    nullableStringAdapter.toJson(writer, value.time)
    writer.name("firebase")
    nullableBooleanAdapter.toJson(writer, value.firebase)
    writer.name("pub")
    nullableStringAdapter.toJson(writer, value.pub)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(NotificationPayload)"
  }
}
