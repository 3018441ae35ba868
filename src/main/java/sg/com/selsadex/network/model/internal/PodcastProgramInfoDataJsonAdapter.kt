/*
 * Converts PodcastProgramInfoData to and from JSON objects with Moshi, treating all six properties
 * as nullable strings. Reading walks the object's names once, matches each against a fixed option
 * table by index, and skips names it does not know. It then builds the instance from whatever
 * values it saw. Writing emits all six keys in a fixed order, including keys whose values are
 * null.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PodcastProgramInfoDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<PodcastProgramInfoData>() {
    /**
     * The order of these names fixes the indices that selectName returns and that fromJson matches
     * on, so reordering them must be mirrored in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
        "imageUrl", "modifiedAtUtc", "shareUrl")

    /**
     * Shared by all six properties, since each is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * The capacity 44 is the exact length: 21 for the prefix, 22 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PodcastProgramInfoData").append(')')
    }

    override fun fromJson(reader: JsonReader): PodcastProgramInfoData {
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var modifiedAtUtc: String? = null
        var shareUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats in the input, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> imageUrl = nullableStringAdapter.fromJson(reader)
                4 -> modifiedAtUtc = nullableStringAdapter.fromJson(reader)
                5 -> shareUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys missing from the JSON leave their locals null, so {"id":"7"} yields an instance
        // with only id set.
        return PodcastProgramInfoData(
            id = id,
            name = name,
            description = description,
            imageUrl = imageUrl,
            modifiedAtUtc = modifiedAtUtc,
            shareUrl = shareUrl,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PodcastProgramInfoData?) {
        if (value_ == null) {
            // Null instances are rejected here, so callers that must write null have to wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("modifiedAtUtc")
        nullableStringAdapter.toJson(writer, value_.modifiedAtUtc)
        writer.name("shareUrl")
        nullableStringAdapter.toJson(writer, value_.shareUrl)
        writer.endObject()
    }
}
