/*
 * Reads and writes TrackUserReadingArticleServerResponse as a JSON object with the keys count and
 * streakRecord. fromJson walks the object's names and matches each against options by index. It
 * hands each value to that field's delegate adapter. toJson writes both keys in a fixed order
 * through the same delegates. Both fields are nullable, so a missing or null key never makes
 * parsing fail.
 */
package sg.com.selsadex.network.model.rewards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TrackUserReadingArticleServerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TrackUserReadingArticleServerResponse>() {
    /**
     * Name order fixes the indexes that selectName returns: count is 0 and streakRecord is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of ( "count", "streakRecord" )
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "count")
    private val nullableStreakRecordModelAdapter: JsonAdapter<StreakRecordModel?> = moshi.adapter(StreakRecordModel::class.java, emptySet(), "streakRecord")

    /**
     * The capacity of 59 is the exact length: 21 for the prefix, 37 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("TrackUserReadingArticleServerResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TrackUserReadingArticleServerResponse {
        var count: Int? = null
        var streakRecord: StreakRecordModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    count = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    streakRecord = nullableStreakRecordModelAdapter.fromJson(reader)
                }
                -1 -> {
                    // When selectName returns -1 the name has not been consumed, so the name is
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return TrackUserReadingArticleServerResponse(
            count = count,
            streakRecord = streakRecord
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrackUserReadingArticleServerResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.name("streakRecord")
        nullableStreakRecordModelAdapter.toJson(writer, value_.streakRecord)
        writer.endObject()
    }
}
