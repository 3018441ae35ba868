/*
 * Converts between PushResponsePublication and a JSON object with the keys "code", "message",
 * "topics", "data", "type", "topic" and "token". fromJson reads the keys in any order through
 * adapters fetched once from the Moshi instance. It records which keys were seen in a bitmask,
 * then calls either the primary constructor or a reflectively found constructor that fills every
 * absent key from the class's defaults. toJson writes all seven keys in a fixed order, and the
 * cached constructor is the only state kept between calls.
 */
package sg.com.selsadex.network.model.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class PushResponsePublicationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PushResponsePublication>() {
    /**
     * Each name's position is the index that selectName returns to fromJson and fixes the bit that
     * branch clears, from "code" at 0 with bit 0x01 up to "token" at 6 with bit 0x40, so
     * reordering this list means changing both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "message", "topics", "data", "type", "topic", "token")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "status")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val listOfTopicDetailAdapter: JsonAdapter<List<TopicDetail>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TopicDetail::class.java),
            emptySet(),
            "topicsForPublication",
        )

    private val nullableTopicsForPublicationAdapter: JsonAdapter<TopicsForPublication?> =
        moshi.adapter(TopicsForPublication::class.java, emptySet(), "data")

    private val nullablePushApiActionTypeAdapter: JsonAdapter<PushApiActionType?> =
        moshi.adapter(PushApiActionType::class.java, emptySet(), "type")

    /**
     * The "topic" and "token" keys share this adapter because both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "topic")

    @Volatile
    private var constructorRef: Constructor<PushResponsePublication>? = null

    override fun fromJson(reader: JsonReader): PushResponsePublication {
        // status starts at 0 rather than null, but bit 0x01 stays set unless "code" was read, so a
        // missing "code" still goes to the defaults path.
        var status: Int? = 0
        var message: String? = null
        var topicsForPublication: List<TopicDetail>? = null
        var data: TopicsForPublication? = null
        var type: PushApiActionType? = null
        var topic: String? = null
        var token: String? = null
        // Each of the seven low bits starts set and is cleared once its key is read; a bit still
        // set tells the constructor to use that parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, so extra fields in
                    // the response do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-nullable property throws a JsonDataException that
                    // names the property, the JSON key and the reader path; a repeated key
                    // overwrites the earlier value.
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status", "code", reader
                    )
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    // "message", "data" and "type" accept JSON null and still clear their bit, so
                    // an explicit null is kept instead of being replaced by a default.
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    topicsForPublication = listOfTopicDetailAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "topicsForPublication", "topics", reader
                        )
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    data = nullableTopicsForPublicationAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    type = nullablePushApiActionTypeAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    topic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "topic", "topic", reader
                    )
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "token", "token", reader
                    )
                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // Reading all seven keys turns -1 into 0xFFFFFF80 by clearing 0x7F. Missing "message" and
        // "data" leaves 0xFFFFFF8A, with bits 0x02 and 0x08 set, and falls through to the
        // reflective path.
        if (mask == 0xFFFFFF80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PushResponsePublication(
                status!!,
                message,
                topicsForPublication!!,
                data,
                type,
                topic!!,
                token!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("LocalVariableName")
            val localConstructorRef = this.constructorRef ?: PushResponsePublication::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, List::class.java,
                TopicsForPublication::class.java, PushApiActionType::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // The mask and the trailing null complete the Kotlin defaults-constructor signature;
            // each parameter whose bit is set takes its declared default, and the value passed in
            // that position is ignored.
            return localConstructorRef.newInstance(
                status,
                message,
                topicsForPublication,
                data,
                type,
                topic,
                token,
                mask,
                null,
            )
        }
    }

    /**
     * Keys are written in the same order as the options list, and nullable fields go through the
     * nullable adapters, so the writer's serializeNulls setting decides whether a null is emitted.
     */
    override fun toJson(writer: JsonWriter, value: PushResponsePublication?) {
        if (value == null) {
            // A null value throws here; callers that need null support wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.status)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("topics")
        listOfTopicDetailAdapter.toJson(writer, value.topicsForPublication)
        writer.name("data")
        nullableTopicsForPublicationAdapter.toJson(writer, value.data)
        writer.name("type")
        nullablePushApiActionTypeAdapter.toJson(writer, value.type)
        writer.name("topic")
        stringAdapter.toJson(writer, value.topic)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PushResponsePublication)"

}
