/*
 * Converts PushResponsePublication to and from a JSON object with keys "code", "message", "topics"
 * and "data", mapping "code" to status and "topics" to topicsForPublication. fromJson clears one
 * bit of mask0 for each key it reads. It calls the plain constructor when all four keys arrived;
 * otherwise it calls the cached default-arguments constructor to fill in the rest. toJson writes
 * all four keys in order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class PushResponsePublicationJsonAdapter(
    moshi: Moshi
) : com.squareup.moshi.JsonAdapter<PushResponsePublication>() {
    /**
     * The order here fixes both the branch index and the mask0 bit for each key: code 0, message
     * 1, topics 2, data 3.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("code", "message", "topics", "data")

    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "status")

    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * Built from the parameterized List<TopicDetail> type, so each list element is decoded by the
     * TopicDetail adapter that Moshi supplies.
     */
    private val nullableListOfTopicDetailAdapter:
            com.squareup.moshi.JsonAdapter<List<TopicDetail>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TopicDetail::class.java),
            emptySet(), "topicsForPublication")

    private val nullableTopicsForPublicationAdapter: com.squareup.moshi.JsonAdapter<TopicsForPublication?> =
        moshi.adapter(TopicsForPublication::class.java, emptySet(), "data")

    /**
     * Resolved on the first read that lacks a key and reused after that; volatile makes a value
     * stored by one thread visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<PushResponsePublication>? = null

    /**
     * Capacity 45 is the exact length: 21 for the prefix, 23 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("PushResponsePublication").append(')')
}

    override fun fromJson(reader: com.squareup.moshi.JsonReader): PushResponsePublication {
        // Starts at 0; if "code" is absent, bit 0 stays set and the constructor uses the declared
        // default instead.
        var status: Int? = 0
        var message: String? = null
        var topicsForPublication: List<TopicDetail>? = null
        var data: TopicsForPublication? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        // A JSON null for "code" throws rather than taking the default.
                        throw Util.unexpectedNull("status", "code", reader)
                    }

                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // As with message and data, an explicit JSON null is kept as null and clears
                    // the bit, so the empty-list default applies only when the key is missing.
                    topicsForPublication = nullableListOfTopicDetailAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    data = nullableTopicsForPublicationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 has bits 0 to 3 cleared, one per key. Example: a body with code, message and
        // data but no topics gives 0xfffffff4 (bit 2 set), so the reflective constructor supplies
        // the empty default list.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PushResponsePublication(
                status = status!!,
                message = message,
                topicsForPublication = topicsForPublication,
                data = data
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PushResponsePublication> = this.constructorRef ?:
                PushResponsePublication::class.java.getDeclaredConstructor(*arrayOf<Class<*>>(
                    Int::class.javaPrimitiveType!!,
                    String::class.java,
                    List::class.java,
                    TopicsForPublication::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER!!,
                )).also { this.constructorRef = it }
            // Argument order matches the parameter types above: the four fields, then mask0, then
            // null for the marker parameter.
            return localConstructor.newInstance(
                /* status = */ status,
                /* message = */ message,
                /* topicsForPublication = */ topicsForPublication,
                /* data = */ data,
                /* mask0 = */ mask0,
                /* constructorMarker = */ null
            )
        }
    }

    /**
     * Writes code, message, topics and data in that order, using the same JSON names that fromJson
     * reads.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: PushResponsePublication?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.status)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("topics")
        nullableListOfTopicDetailAdapter.toJson(writer, value_.topicsForPublication)
        writer.name("data")
        nullableTopicsForPublicationAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
