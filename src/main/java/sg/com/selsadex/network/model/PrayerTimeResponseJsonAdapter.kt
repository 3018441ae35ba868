/*
 * Converts PrayerTimeResponse objects to and from JSON objects keyed code, data and message, using
 * an Int adapter, a list-of-PrayerTimeData adapter and a string adapter. Parsing records in a
 * bitmask which keys appeared. It calls the direct constructor when all three are present, and
 * otherwise a cached synthetic constructor that applies the defaults for the rest. Serialization
 * writes every property in a fixed order, whether or not it equals its default.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PrayerTimeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrayerTimeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "data",
            "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "code")

    private val listOfPrayerTimeDataAdapter: JsonAdapter<List<PrayerTimeData>> =
            moshi.adapter<List<PrayerTimeData>>(Types.newParameterizedType(List::class.java,
            PrayerTimeData::class.java), emptySet(), "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<PrayerTimeResponse>? = null

    override fun fromJson(reader: JsonReader): PrayerTimeResponse {
        // Starts at 0 rather than null; on the reflective path this value is passed when code is
        // absent, and the set mask bit makes the constructor use its own default instead.
        var code: Int ? = 0
        var data_: List<PrayerTimeData>? = null
        var message: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for any of these keys throws rather than taking the
                    // default, because unexpectedNull is raised whenever the delegate returns
                    // null.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                            "code", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    data_ = listOfPrayerTimeDataAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("data_", "data", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    message = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("message", "message", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Example: a body of {"code":200,"data":[]} clears bits 0 and 1 only, giving 0xfffffffc,
        // so the reflective path runs and message defaults to an empty string.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PrayerTimeResponse(
                    code = code as Int,
                    data = data_ as List<PrayerTimeData>,
                    message = message as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<PrayerTimeResponse> = this.constructorRef ?:
                    PrayerTimeResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    code,
                    data_,
                    message,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PrayerTimeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("data")
        listOfPrayerTimeDataAdapter.toJson(writer, value_.data)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PrayerTimeResponse)"
}
