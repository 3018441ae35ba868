/*
 * Maps TopicsForPublication to and from a JSON object whose only key, "topics", holds an array
 * that the UserTopicDetail list adapter parses. fromJson skips every other key and notes whether
 * "topics" was seen. When it was not, the object is built through a cached reflective constructor
 * so the list defaults to empty. toJson writes back only the "topics" key.
 */
package sg.com.selsadex.network.model.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class TopicsForPublicationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TopicsForPublication>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("topics")

    private val listOfUserTopicDetailAdapter: JsonAdapter<List<UserTopicDetail>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                UserTopicDetail::class.java,
            ),
            emptySet(),
            "topicsForPublication",
        )

    /**
     * Filled on the first object without "topics" and then reused; concurrent first calls may each
     * perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TopicsForPublication>? = null

    override fun fromJson(reader: JsonReader): TopicsForPublication {
        var topicsForPublication: List<UserTopicDetail>? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for "topics" throws a JsonDataException instead of becoming an
                    // empty list.
                    topicsForPublication = listOfUserTopicDetailAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "topicsForPublication", "topics", reader
                        )
                    // With a single parameter the mask is assigned outright rather than cleared
                    // bit by bit, which gives the same -1 with bit 0x01 cleared.
                    mask = 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // An empty object, or one with only unknown keys, leaves the mask at -1 and yields an
        // empty topicsForPublication list through the defaults constructor.
        if (mask == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TopicsForPublication(
                topicsForPublication!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("LocalVariableName")
            val localConstructorRef = this.constructorRef ?: TopicsForPublication::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            return localConstructorRef.newInstance(
                topicsForPublication,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TopicsForPublication?) {
        if (value == null) {
            // A null value is rejected here; wrap the adapter in nullSafe() to accept one.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topics")
        listOfUserTopicDetailAdapter.toJson(writer, value.topicsForPublication)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TopicsForPublication)"

}
