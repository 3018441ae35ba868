/*
 * Converts a TrackUserReadingArticleRequest to and from a JSON object with Moshi. fromJson
 * collects the six keys in any order into nullable locals and fails at once on a JSON null string.
 * Only after the object closes does it check that every key arrived, and it fails on the first
 * missing one in constructor order. toJson writes the six keys in a fixed order through two shared
 * adapters.
 */
package sg.com.selsadex.network.model.rewards

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TrackUserReadingArticleRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrackUserReadingArticleRequest>() {
    /**
     * Indices 0 to 5 drive the when branches in fromJson. Names match exactly, including case, so
     * articleId and min_articles_read_threshold must stay as spelled.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("publication", "action",
            "mysphid", "articleId", "platform", "min_articles_read_threshold")

    /**
     * One adapter serves all five string fields. A JSON null comes back as null, which the
     * branches below reject.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "publication")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "minArticlesReadThreshold")

    override fun fromJson(reader: JsonReader): TrackUserReadingArticleRequest {
        var publication: String? = null
        var action: String? = null
        var mysphid: String? = null
        var articleId: String? = null
        var platform: String? = null
        var minArticlesReadThreshold: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a null value fails here through Util.unexpectedNull, which
                // names both the property and the JSON key, before any later key is read.
                0 -> publication = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publication",
                        "publication", reader)

                1 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                        "action", reader)

                2 -> mysphid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mysphid",
                        "mysphid", reader)

                3 -> articleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleId",
                        "articleId", reader)

                4 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
                        "platform", reader)

                // The property name and the JSON key differ here, so the error carries both:
                // minArticlesReadThreshold and min_articles_read_threshold.
                5 -> minArticlesReadThreshold = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minArticlesReadThreshold",
                        "min_articles_read_threshold", reader)

                -1 -> {
                    // Unlisted keys are skipped with their values, so extra fields in the JSON do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs only after endObject, so a missing key is reported once the whole object is
        // consumed. If both action and platform are absent, the error names action because it is
        // checked first.
        return TrackUserReadingArticleRequest(
            publication = publication ?: throw Util.missingProperty("publication",
            "publication", reader),
            action = action ?: throw Util.missingProperty("action", "action", reader),
            mysphid = mysphid ?: throw Util.missingProperty("mysphid", "mysphid", reader),
            articleId = articleId ?: throw Util.missingProperty("articleId", "articleId",
                    reader),
            platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
            minArticlesReadThreshold = minArticlesReadThreshold ?: throw
                    Util.missingProperty("minArticlesReadThreshold",
                    "min_articles_read_threshold", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrackUserReadingArticleRequest?) {
        // Refuses a null request instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("publication")
        stringAdapter.toJson(writer, value_.publication)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("mysphid")
        stringAdapter.toJson(writer, value_.mysphid)
        writer.name("articleId")
        stringAdapter.toJson(writer, value_.articleId)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("min_articles_read_threshold")
        intAdapter.toJson(writer, value_.minArticlesReadThreshold)
        writer.endObject()
    }

    /**
     * 52 is the exact label length: 21 for the prefix, 30 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("TrackUserReadingArticleRequest").append(')') }
}
