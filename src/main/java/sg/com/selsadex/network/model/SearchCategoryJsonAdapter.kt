/*
 * Converts SearchCategory to and from a JSON object with the string keys feed and keyword, sharing
 * one String adapter for both. fromJson marks each key it reads in a two-bit mask. With both keys
 * present it calls the constructor directly. Otherwise it passes the mask to a cached reflective
 * constructor, so absent fields get their defaults.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class SearchCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<SearchCategory>() {

    @Volatile
    private var constructorRef: Constructor<SearchCategory>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("feed", "keyword")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "feed")

    override fun fromJson(reader: JsonReader): SearchCategory {
        var feed: String? = null
        var keyword: String? = null
        // A cleared bit marks a property read from JSON; set bits take the constructor defaults
        var mask = -1

        reader.beginObject()
        // Unknown keys are skipped; a JSON null for feed or keyword throws instead of using the
        // empty default.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    feed = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("feed", "feed", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    keyword = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("keyword", "keyword", reader)
                    mask = mask and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing both bits from -1 gives -4. A body with only keyword gives -3 and takes the
        // reflective path, where feed is defaulted.
        if (mask == -4) {
            return SearchCategory(
                feed = feed as String,
                keyword = keyword as String
            )
        }
        // The parameters are the two strings, the Int mask and the marker type, in that order; the
        // lookup runs once and is then reused.
        val constructor = constructorRef ?: SearchCategory::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return constructor.newInstance(feed, keyword, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: SearchCategory?) {
        // Null is rejected here; callers wanting null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("feed")
        stringAdapter.toJson(writer, value_.feed)
        writer.name("keyword")
        stringAdapter.toJson(writer, value_.keyword)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchCategory)"
}
