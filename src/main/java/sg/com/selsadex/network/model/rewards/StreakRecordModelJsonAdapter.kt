/*
 * Converts a StreakRecordModel to and from a JSON object with Moshi. fromJson reads keys in any
 * order and matches each against the options table. It routes each matched value to one of three
 * shared nullable adapters, then builds the model once the object closes. toJson writes the seven
 * keys in a fixed order and passes each value, null or not, to the matching adapter.
 */
package sg.com.selsadex.network.model.rewards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StreakRecordModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StreakRecordModel>() {
    /**
     * Positions here must match the when branches in fromJson. selectName returns 0 for id up to 6
     * for streak_start_date, so reordering this list alone would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "is_day_streak_complete",
            "streak_completion_variant", "articles_read_count", "publication", "streak_id",
            "streak_start_date")

    /**
     * Shared by id, streak_completion_variant and articles_read_count. The boxed Integer type lets
     * a JSON null come back as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDayStreakComplete")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "publication")

    override fun fromJson(reader: JsonReader): StreakRecordModel {
        var id: Int? = null
        var isDayStreakComplete: Boolean? = null
        var streakCompletionVariant: Int? = null
        var articlesReadCount: Int? = null
        var publication: String? = null
        var streakId: String? = null
        var streakStartDate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unlisted key. A key seen
            // twice is read twice, and the later value wins.
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> isDayStreakComplete = nullableBooleanAdapter.fromJson(reader)
                2 -> streakCompletionVariant = nullableIntAdapter.fromJson(reader)
                3 -> articlesReadCount = nullableIntAdapter.fromJson(reader)
                4 -> publication = nullableStringAdapter.fromJson(reader)
                5 -> streakId = nullableStringAdapter.fromJson(reader)
                6 -> streakStartDate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is skipped along with its whole value, even a nested object
                    // or array, so reading resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared stay null, so {} yields a model with all seven fields null.
        return StreakRecordModel(
            id = id,
            isDayStreakComplete = isDayStreakComplete,
            streakCompletionVariant = streakCompletionVariant,
            articlesReadCount = articlesReadCount,
            publication = publication,
            streakId = streakId,
            streakStartDate = streakStartDate)
    }

    override fun toJson(writer: JsonWriter, value_: StreakRecordModel?) {
        // Refuses a null model instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("is_day_streak_complete")
        nullableBooleanAdapter.toJson(writer, value_.isDayStreakComplete)
        writer.name("streak_completion_variant")
        nullableIntAdapter.toJson(writer, value_.streakCompletionVariant)
        writer.name("articles_read_count")
        nullableIntAdapter.toJson(writer, value_.articlesReadCount)
        writer.name("publication")
        nullableStringAdapter.toJson(writer, value_.publication)
        writer.name("streak_id")
        nullableStringAdapter.toJson(writer, value_.streakId)
        writer.name("streak_start_date")
        nullableStringAdapter.toJson(writer, value_.streakStartDate)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact label length: 21 characters for the prefix, 17 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("StreakRecordModel").append(')') }
}
