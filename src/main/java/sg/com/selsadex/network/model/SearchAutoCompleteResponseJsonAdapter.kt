/*
 * Converts SearchAutoCompleteResponse to and from a JSON object keyed code, message and data,
 * where data maps to the listSearchData property. Each key goes through its own adapter. The list
 * adapter is built from a parameterized List<SearchAutoCompleteData> type, so element parsing is
 * left to whatever adapter Moshi provides for SearchAutoCompleteData. fromJson tracks present keys
 * in a bitmask and picks either the plain constructor or the mask-taking one, caching the latter
 * in constructorRef.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class SearchAutoCompleteResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchAutoCompleteResponse>() {

    @Volatile
    private var constructorRef: Constructor<SearchAutoCompleteResponse>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "message", "data")

    /**
     * Requested with the primitive int type, matching the Int parameter used in the constructor
     * lookup below.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * Types.newParameterizedType keeps the element type, which a plain List class would lose, so
     * Moshi can choose an adapter for the SearchAutoCompleteData elements.
     */
    private val listOfSearchAutoCompleteDataAdapter: JsonAdapter<List<SearchAutoCompleteData>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SearchAutoCompleteData::class.java),
            emptySet(),
            "listSearchData"
        )

    override fun fromJson(reader: JsonReader): SearchAutoCompleteResponse {
        // code starts at 0 rather than null, but the mask still decides whether the constructor
        // default is applied when the key is missing.
        var code: Int? = 0
        var message: String? = null
        var dataList: List<SearchAutoCompleteData>? = null
        // A cleared bit marks a property read from JSON; set bits take the constructor defaults
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    message = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    dataList = listOfSearchAutoCompleteDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("listSearchData", "data", reader)
                    mask = mask and 4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: a body with only code and data leaves bit 1 set, giving mask -6, so the
        // reflective path below runs and message gets its default.
        if (mask == -8) {
            return SearchAutoCompleteResponse(
                code = code as Int,
                message = message as String,
                listSearchData = dataList as List<SearchAutoCompleteData>
            )
        }
        val constructor = constructorRef ?: SearchAutoCompleteResponse::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The trailing null fills the marker parameter, which only tells this constructor apart
        // from the others.
        return constructor.newInstance(code, message, dataList, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: SearchAutoCompleteResponse?) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("data")
        listOfSearchAutoCompleteDataAdapter.toJson(writer, value_.listSearchData)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchAutoCompleteResponse)"
}
