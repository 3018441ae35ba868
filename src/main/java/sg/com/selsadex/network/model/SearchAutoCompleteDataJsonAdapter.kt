/*
 * Reads and writes SearchAutoCompleteData as a JSON object with the string keys headline,
 * documentId and articleUrl, using one shared String adapter for all three. fromJson records which
 * keys it met in a bitmask. It then calls the plain constructor when all three were present, or
 * otherwise reflectively calls a constructor that also takes the mask and a marker argument,
 * caching that lookup in constructorRef. toJson writes all three keys in a fixed order.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class SearchAutoCompleteDataJsonAdapter(moshi: Moshi) : JsonAdapter<SearchAutoCompleteData>() {

    /**
     * Volatile so a constructor cached by one thread is seen by others; two threads arriving at
     * once may both look it up, and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<SearchAutoCompleteData>? = null

    /**
     * Index order here fixes the when branches in fromJson: 0 is headline, 1 is documentId, 2 is
     * articleUrl.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("headline", "documentId", "articleUrl")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "headline")

    override fun fromJson(reader: JsonReader): SearchAutoCompleteData {
        reader.beginObject()
        var headline: String? = null
        var documentId: String? = null
        var articleUrl: String? = null
        // A cleared bit marks a property read from JSON; set bits take the constructor defaults
        var mask = -1

        while (reader.hasNext()) {
            // selectName gives the index of a known key or -1 for any other key; a JSON null for a
            // known key throws rather than falling back to a default.
            when (reader.selectName(options)) {
                0 -> {
                    headline = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("headline", "headline", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    documentId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("documentId", "documentId", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    articleUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("articleUrl", "articleUrl", reader)
                    mask = mask and 4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 with bits 0, 1 and 2 cleared is -8, so this holds only when all three keys appeared,
        // and the casts below cannot fail.
        if (mask == -8) {
            return SearchAutoCompleteData(
                headline = headline as String,
                documentId = documentId as String,
                articleUrl = articleUrl as String
            )
        }
        val constructor = constructorRef ?: SearchAutoCompleteData::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return constructor.newInstance(headline, documentId, articleUrl, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: SearchAutoCompleteData?) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("headline")
        stringAdapter.toJson(writer, value_.headline)
        writer.name("documentId")
        stringAdapter.toJson(writer, value_.documentId)
        writer.name("articleUrl")
        stringAdapter.toJson(writer, value_.articleUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchAutoCompleteData)"
}
