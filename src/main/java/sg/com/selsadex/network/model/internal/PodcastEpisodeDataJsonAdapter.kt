/*
 * Converts PodcastEpisodeData to and from a JSON object using Moshi's streaming reader and writer.
 * Reading walks the object's keys once and matches each against a fixed name table. Each value
 * goes to one of five delegate adapters, all obtained from the Moshi instance at construction.
 * Results collect in local variables and become one data object at the end, while writing emits
 * every property in a fixed order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PodcastEpisodeDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PodcastEpisodeData>() {

    /**
     * The position of each name here is its branch number in the when block of fromJson, so adding
     * or reordering keys means renumbering those branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "omnyClipId",
        "header",
        "name",
        "description",
        "imageUrl",
        "audioUrl",
        "shareUrl",
        "durationSeconds",
        "publishedDate",
        "publishedUtc",
        "episode",
        "season",
        "programId",
        "programName",
        "modifiedAtUtc",
    )

    /**
     * Serves all seven text fields that must not be null; a JSON null it yields becomes an error
     * in fromJson rather than a stored value.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "omnyClipId"
    )

    /**
     * This adapter and the next are looked up by primitive type, matching the non-null Double and
     * Long properties.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType!!, emptySet(), "durationSeconds"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(), "publishedDate"
    )

    /**
     * The built-in String and Integer adapters pass a JSON null through as Kotlin null; this one
     * serves the four optional text fields and the next serves episode and season.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "publishedUtc"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "episode"
    )

    /**
     * Example: {"omnyClipId":"a","season":2,"extra":true} gives omnyClipId "a" and season 2. The
     * other six text fields become "", durationSeconds 0.0 and publishedDate 0, the remaining
     * nullables stay null, and "extra" is skipped. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): PodcastEpisodeData {
        // Null in these seven means the key was absent, and the constructor call below replaces it
        // with the empty string.
        var omnyClipId: String? = null
        var header: String? = null
        var name: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var audioUrl: String? = null
        var shareUrl: String? = null
        // Primitives start at zero, so an absent duration or publish date reads as 0.0 or 0.
        var durationSeconds: Double = 0.0
        var publishedDate: Long = 0L
        var publishedUtc: String? = null
        var episode: Int? = null
        var season: Int? = null
        var programId: String? = null
        var programName: String? = null
        var modifiedAtUtc: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a JSON null value fails with a JsonDataException naming the
                // property and path, instead of defaulting the way an absent key does.
                0 -> omnyClipId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("omnyClipId", "omnyClipId", reader)

                1 -> header = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("header_", "header", reader)

                2 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)

                3 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)

                4 -> imageUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)

                5 -> audioUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("audioUrl", "audioUrl", reader)

                6 -> shareUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("shareUrl", "shareUrl", reader)

                7 -> durationSeconds = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("durationSeconds", "durationSeconds", reader)

                8 -> publishedDate = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("publishedDate", "publishedDate", reader)

                // Optional fields treat an explicit null and a missing key alike and keep null.
                9 -> publishedUtc = nullableStringAdapter.fromJson(reader)
                10 -> episode = nullableIntAdapter.fromJson(reader)
                11 -> season = nullableIntAdapter.fromJson(reader)
                12 -> programId = nullableStringAdapter.fromJson(reader)
                13 -> programName = nullableStringAdapter.fromJson(reader)
                14 -> modifiedAtUtc = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // For an unknown key, both the name and the whole value, nested objects or
                    // arrays included, are consumed so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every property is passed explicitly, so the data class's own defaults are not used; the
        // fallbacks here repeat them.
        return PodcastEpisodeData(
            omnyClipId = omnyClipId ?: "",
            header = header ?: "",
            name = name ?: "",
            description = description ?: "",
            imageUrl = imageUrl ?: "",
            audioUrl = audioUrl ?: "",
            shareUrl = shareUrl ?: "",
            durationSeconds = durationSeconds,
            publishedDate = publishedDate,
            publishedUtc = publishedUtc,
            episode = episode,
            season = season,
            programId = programId,
            programName = programName,
            modifiedAtUtc = modifiedAtUtc,
        )
    }

    override fun toJson(writer: JsonWriter, value: PodcastEpisodeData?) {
        // A null episode is refused here, so callers that need it must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All fifteen keys are written each time in options order, even when a value equals its
        // default.
        writer.beginObject()

        writer.name("omnyClipId")
        stringAdapter.toJson(writer, value.omnyClipId)

        writer.name("header")
        stringAdapter.toJson(writer, value.header)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("description")
        stringAdapter.toJson(writer, value.description)

        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)

        writer.name("audioUrl")
        stringAdapter.toJson(writer, value.audioUrl)

        writer.name("shareUrl")
        stringAdapter.toJson(writer, value.shareUrl)

        writer.name("durationSeconds")
        doubleAdapter.toJson(writer, value.durationSeconds)

        writer.name("publishedDate")
        longAdapter.toJson(writer, value.publishedDate)

        writer.name("publishedUtc")
        nullableStringAdapter.toJson(writer, value.publishedUtc)

        writer.name("episode")
        nullableIntAdapter.toJson(writer, value.episode)

        writer.name("season")
        nullableIntAdapter.toJson(writer, value.season)

        writer.name("programId")
        nullableStringAdapter.toJson(writer, value.programId)

        writer.name("programName")
        nullableStringAdapter.toJson(writer, value.programName)

        writer.name("modifiedAtUtc")
        nullableStringAdapter.toJson(writer, value.modifiedAtUtc)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PodcastEpisodeData)"
}
