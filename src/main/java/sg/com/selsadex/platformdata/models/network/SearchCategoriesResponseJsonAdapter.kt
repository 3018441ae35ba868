/*
 * Reads and writes SearchCategoriesResponse as a JSON object with the keys "code", "message",
 * "popularCategories" and "trendingTopics", each handled by a Moshi adapter built once in the
 * constructor. fromJson matches keys by their index in options, skips unknown keys, and clears one
 * mask bit for each key it sees. If all four were seen, it calls the constructor directly.
 * Otherwise it calls a cached reflective constructor that takes the mask, so the class's defaults
 * fill the absent fields. toJson writes all four keys in a fixed order.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SearchCategoriesResponseJsonAdapter (moshi: Moshi) : JsonAdapter<SearchCategoriesResponse>() {

    /**
     * The order here fixes the indexes that selectName returns, and the when branches and mask
     * bits depend on those indexes.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "message", "popularCategories", "trendingTopics")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "code")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val nullableListOfSectionAdapter: JsonAdapter<List<Section>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Section::class.java),
            emptySet(),
            "popularCategories"
        )

    private val nullableListOfTrendingTopicAdapter: JsonAdapter<List<TrendingTopic>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, TrendingTopic::class.java
            ), emptySet(), "trendingTopics"
        )

    @Volatile
    private var constructorRef: Constructor<SearchCategoriesResponse>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter")
        append('(')
        append("SearchCategoriesResponse")
        append(')')
    }


    override fun fromJson(reader: JsonReader): SearchCategoriesResponse? {
        // Starting at 0 means code!! below cannot fail; a JSON null for "code" throws instead of
        // being stored.
        var code: Int? = 0
        var message: String? = null
        var popularCategories: List<Section>? = null
        var trendingTopics: List<TrendingTopic>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code", "code", reader
                    )
                    mask0 = mask0 and -2
                }

                // A JSON null here is kept and still clears bit 1, so it overrides the default
                // empty string.
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }

                2 -> {
                    popularCategories = nullableListOfSectionAdapter.fromJson(reader)
                    // -5 clears bit 2 and -9 below clears bit 3, so each list field has its own
                    // bit.
                    mask0 = mask0 and -5
                }

                3 -> {
                    trendingTopics = nullableListOfTrendingTopicAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }

                -1 -> {
                    // Unknown keys and their values, including nested objects, are consumed so
                    // that reading stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 are all cleared. For example, if only "code" and "message"
        // appear, -1 & -2 & -3 gives 0xfffffffc, so the reflective path runs and both lists
        // default to empty.
        if (mask0 == 0xfffffff0.toInt()) {
            val result = SearchCategoriesResponse(
                code = code!!,
                message = message,
                popularCategories = popularCategories,
                trendingTopics = trendingTopics,
            )
            return result
        }

        var localConstructor = constructorRef
        if (localConstructor == null) {
            // Kotlin's default-argument constructor takes the four fields, then the mask, then a
            // marker slot that is passed as null.
            localConstructor = SearchCategoriesResponse::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            constructorRef = localConstructor
        }
        return localConstructor.newInstance(
            code,
            message,
            popularCategories,
            trendingTopics,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchCategoriesResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Names are written even for null fields, and the nullable adapters then handle the null
        // value.
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("popularCategories")
        nullableListOfSectionAdapter.toJson(writer, value_.popularCategories)
        writer.name("trendingTopics")
        nullableListOfTrendingTopicAdapter.toJson(writer, value_.trendingTopics)
        writer.endObject()
    }
}
