/*
 * Converts PutFollowRequest to and from a JSON object with one "tags" array of TagDetail. Reading
 * records in a one-bit mask whether "tags" appeared. If it did, the data class is built directly.
 * If it did not, a cached default-argument constructor, found by reflection, fills in the
 * empty-list default. Writing always emits "tags".
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.Types.newParameterizedType

class PutFollowRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PutFollowRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tags")
    /**
     * The list adapter is built from a parameterized type, so each element goes through Moshi's
     * adapter for TagDetail.
     */
    private val listOfTagDetailAdapter: JsonAdapter<List<TagDetail>> = moshi.adapter(newParameterizedType(List::class.java, TagDetail::class.java), emptySet(), "tags")

    @Volatile
    private var constructorRef: Constructor<PutFollowRequest>? = null

    override fun fromJson(reader: JsonReader): PutFollowRequest {
        var tags: List<TagDetail>? = null

        reader.beginObject()

        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names other than "tags" are skipped along with their values, so extra fields
                    // do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for "tags" raises an error instead of falling back to the empty
                    // default.
                    tags = listOfTagDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                    mask = mask and -2
                }
            }
        }

        reader.endObject()

        // -2 is -1 with bit 0 cleared, which means "tags" was read.
        return if (mask == -2) {
            PutFollowRequest(
                tags = tags as List<TagDetail>
            )
        } else {
            val localConstructor: Constructor<PutFollowRequest> = constructorRef
                ?: PutFollowRequest::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }

            localConstructor.newInstance(
                tags,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PutFollowRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("tags")
        listOfTagDetailAdapter.toJson(writer, value_.tags)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PutFollowRequest)"
}
