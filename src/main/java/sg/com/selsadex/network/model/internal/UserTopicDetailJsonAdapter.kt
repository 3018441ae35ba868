/*
 * Converts between JSON objects and UserTopicDetail with Moshi, using the names key, value and
 * weight. fromJson reads each known name through one shared String adapter, skips any other name,
 * and records in a bit mask which properties appeared. When all three appear it calls the plain
 * constructor. Otherwise it finds a constructor that takes the mask by reflection and caches it in
 * constructorRef.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class UserTopicDetailJsonAdapter(moshi: Moshi) : JsonAdapter<UserTopicDetail>() {

    /**
     * The index order matches the selectName branches: 0 is key, 1 is value and 2 is weight.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value", "weight")
    private val stringAdapter = moshi.adapter<String>(kotlin.String::class.java, emptySet(), "key")

    /**
     * Set the first time an object arrives with a property missing; volatile so other threads see
     * the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<UserTopicDetail>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"UserTopicDetail"})"

    override fun fromJson(reader: JsonReader): UserTopicDetail {
        var key: String? = null
        var value_: String? = null
        var weight: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName(); reader.skipValue()
                }

                0 -> {
                    key = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("key", "key", reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    value_ = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("value__", "value", reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    weight = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("weight", "weight", reader)
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()

        // This holds only when bits 0, 1 and 2 are all cleared, so every property appeared; for
        // example, key and weight alone give 0xfffffffa, which falls through.
        if (mask == 0xfffffff8.toInt()) {
            return UserTopicDetail(
                key = key as String,
                value = value_ as String,
                weight = weight as String
            )
        }

        val constructor = constructorRef ?: UserTopicDetail::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType!!,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // The mask bits still set tell this constructor which parameters to fill with defaults;
        // the trailing null fills the marker parameter.
        return constructor.newInstance(
            key,
            value_,
            weight,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: UserTopicDetail?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)

        writer.name("value")
        stringAdapter.toJson(writer, value.value)

        writer.name("weight")
        stringAdapter.toJson(writer, value.weight)

        writer.endObject()
    }
}
