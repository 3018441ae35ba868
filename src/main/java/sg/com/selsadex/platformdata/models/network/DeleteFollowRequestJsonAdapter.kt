/*
 * Reads and writes DeleteFollowRequest as a JSON object holding one tags array, decoding each
 * element through the TagDetail adapter that Moshi supplies. Unknown keys are skipped with their
 * values, and a null tags value throws. A missing tags key routes decoding through a reflected
 * default-argument constructor, which looks itself up once, caches itself and sets tags to an
 * empty list.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class DeleteFollowRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DeleteFollowRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("tags")

    /**
     * Built from MutableList, which on the JVM is the same java.util.List that List<TagDetail>
     * compiles to.
     */
    private val listOfTagDetailAdapter: JsonAdapter<List<TagDetail>> =
        moshi.adapter(Types.newParameterizedType(
                MutableList::class.java,
                TagDetail::class.java), emptySet(), "tags")

    @Volatile
    private var constructorRef: Constructor<DeleteFollowRequest>? = null

    override fun fromJson(reader: JsonReader) : DeleteFollowRequest {
        var tags: List<TagDetail>? = null
        // Bit 0 is cleared when tags is read, so a mask of -2 means the key was present.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    tags = listOfTagDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                    mask = mask and -2
                }
            }
        }
        reader.endObject()

        if (mask == -2) {
            return DeleteFollowRequest(
                tags = tags as List<TagDetail>
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults
            val localConstructor: Constructor<DeleteFollowRequest> = this.constructorRef ?:
            DeleteFollowRequest::class.java.getDeclaredConstructor(
                MutableList::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            // With the mask still -1, bit 0 stays set, so the constructor ignores the null tags
            // and uses emptyList().
            return localConstructor.newInstance(tags, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeleteFollowRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("tags")
            listOfTagDetailAdapter.toJson(writer, value_.tags)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return buildString(41) { append("GeneratedJsonAdapter(DeleteFollowRequest)") }
    }
}
