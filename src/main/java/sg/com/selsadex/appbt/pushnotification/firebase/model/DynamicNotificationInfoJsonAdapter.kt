/*
 * Converts DynamicNotificationInfo to and from JSON with Moshi, handing each value to a per-type
 * adapter obtained once from the Moshi instance. fromJson reads fields in any order into locals
 * and records which keys appeared in a bit mask. It then calls the primary constructor directly,
 * or, when any key was missing, calls the Kotlin defaults constructor found by reflection and
 * cached in constructorRef. toJson writes all seven properties in declaration order.
 */
package sg.com.selsadex.appbt.pushnotification.firebase.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DynamicNotificationInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DynamicNotificationInfo>() {

    /**
     * Positions in this list are the indexes selectName returns, and they match the bit each case
     * clears in mask0.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "description", "largeIconUrl", "bigPictureUrl", "urlToLaunch", "time", "launchinbrowser")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "title")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "largeIconUrl")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "time")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "launchinbrowser")

    /**
     * Cached reflective constructor; if two threads race, each looks up and stores the same
     * constructor, so the duplicate lookup is harmless.
     */
    @Volatile private var constructorRef: Constructor<DynamicNotificationInfo>? = null

    override fun fromJson(reader: JsonReader): DynamicNotificationInfo {
        var title: String? = null
        var description: String? = null
        var largeIconUrl: String? = null
        var bigPictureUrl: String? = null
        var urlToLaunch: String? = null
        // Starts at 0, not null, because the defaults constructor takes a primitive int, and
        // passing null there reflectively would fail when time is absent.
        var time: Int? = 0
        var launchinbrowser: Boolean? = null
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
                    // A JSON null for title is rejected, while an absent title keeps its bit set
                    // and later gets the default empty string.
                    title = stringAdapter.fromJson(reader)
                            ?: throw JsonDataException(
                                "Non-null value 'title' was null at ${reader.path}"
                            )
                    // -2 is all ones except bit 0, so this clears the bit for option 0; later
                    // cases clear bits 1 to 6 the same way.
                    mask0 = mask0 and -2
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                            ?: throw JsonDataException(
                                "Non-null value 'description' was null at ${reader.path}"
                            )
                    mask0 = mask0 and -3
                }
                2 -> {
                    largeIconUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    bigPictureUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }
                4 -> {
                    urlToLaunch = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -17
                }
                5 -> {
                    time = intAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'time' was null at ${reader.path}")
                    mask0 = mask0 and -33
                }
                6 -> {
                    launchinbrowser = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and -65
                }
            }
        }
        reader.endObject()
        // With all seven low bits cleared the mask is -1 minus 127, that is -128; if only title
        // and time were read, mask0 is -1 and -2 and -33 = -34, so the else path runs.
        if (mask0 == -128) {
            // Every property was present, so no defaults are needed.
            return DynamicNotificationInfo(
                title = title as String,
                description = description as String,
                largeIconUrl = largeIconUrl,
                bigPictureUrl = bigPictureUrl,
                urlToLaunch = urlToLaunch,
                time = time!!,
                launchinbrowser = launchinbrowser
            )
        } else {
            // Missing properties are filled in by the synthetic defaults constructor.
            val localConstructor: Constructor<DynamicNotificationInfo> = this.constructorRef
                ?: DynamicNotificationInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The synthetic constructor takes the seven values, then the mask whose set bits tell
            // it which parameters to replace with defaults, then a null marker; values passed for
            // set bits are ignored.
            return localConstructor.newInstance(
                title,
                description,
                largeIconUrl,
                bigPictureUrl,
                urlToLaunch,
                time,
                launchinbrowser,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DynamicNotificationInfo?) {
        // Writing a null value is refused here; callers needing nulls must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Whether a null nullable value appears as a key depends on the writer's serializeNulls
        // setting.
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("largeIconUrl")
        nullableStringAdapter.toJson(writer, value.largeIconUrl)
        writer.name("bigPictureUrl")
        nullableStringAdapter.toJson(writer, value.bigPictureUrl)
        writer.name("urlToLaunch")
        nullableStringAdapter.toJson(writer, value.urlToLaunch)
        writer.name("time")
        intAdapter.toJson(writer, value.time)
        writer.name("launchinbrowser")
        nullableBooleanAdapter.toJson(writer, value.launchinbrowser)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DynamicNotificationInfo)"
    }
}
