/*
 * Converts PrayerTimeData objects to and from JSON objects with the keys name and timestamp,
 * sharing one string adapter for both. Each key read clears its bit in a mask. If both keys were
 * present, the data class constructor is called directly. Otherwise the synthetic defaults
 * constructor is looked up once, cached, and given the mask, so missing keys become empty strings.
 * Output always writes both keys.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PrayerTimeDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrayerTimeData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "name")

    /**
     * Filled after the first partial object, so later ones skip the reflective lookup; it is
     * volatile so the stored reference is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<PrayerTimeData>? = null

    override fun fromJson(reader: JsonReader): PrayerTimeData {
        var name: String? = null
        var timestamp: String? = null
        // Bit 0 tracks name and bit 1 tracks timestamp; a cleared bit means the value was read.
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
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    timestamp = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Example: for {"name":"Fajr"} only bit 0 is cleared, leaving 0xfffffffe, which fails this
        // test, so the reflective path runs and timestamp falls back to an empty string.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PrayerTimeData(
                    name = name as String,
                    timestamp = timestamp as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<PrayerTimeData> = this.constructorRef ?:
                    PrayerTimeData::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    name,
                    timestamp,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PrayerTimeData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PrayerTimeData)"
}
